/*
 * Sorts a list of AppInfo items in place with ApplicationComparator, then logs each item's title,
 * package name and class name.
 */
package cn.belrotor.launcher2;

import android.util.Log;

import cn.belrotor.launcher2.util.Logger;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Sorts application items and logs the resulting order.
 */
public final class ApplicationSorter {
    private static int SORT_MODE_A = 0;
    private static int SORT_MODE_B = 1;
    private static int SORT_MODE_C = 2;

    public static void sortApplications(ArrayList appItems) {
        Collections.sort(appItems, new ApplicationComparator());
        
        // Every element must be an AppInfo, or the cast below throws. The log call passes
        // Log.DEBUG, which Logger.printWithLevel drops because it prints only WARN and above.
        for (int i = 0; i < appItems.size(); i ++) {
            AppInfo ai = (AppInfo) appItems.get(i);
            Logger.printWithLevel(Log.DEBUG, "Launcher.ApplicationSort", "package| " + ai.title +" | "+ ai.componentName.getPackageName() + " | " + ai.componentName.getClassName() + " |");
        }
        
    }
}
