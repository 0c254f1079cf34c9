/*
 * Holds what the home screen needs to show and start one launchable activity: its component, a
 * launch intent for it, the app's flags, its icon and titles, and an install time read from the
 * package file. dump writes a list of these to the debug log.
 */
package cn.belrotor.launcher2;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

import cn.belrotor.launcher2.util.Logger;

/**
 * A launchable activity of an installed app.
 */
class AppInfo extends ItemInfo {
    ComponentName componentName;
    Intent intent;
    Bitmap icon;
    String shortTitle;
    boolean matched;
    boolean available;
    int flags;
    long addTime;
    boolean isVisible;

    AppInfo() {
    }

    /**
     * Takes the install time from the app's package file.
     * @param iconCache fills title and icon when not null
     */
    AppInfo(ResolveInfo info, IconCache iconCache) {
        componentName = new ComponentName(info.activityInfo.applicationInfo.packageName,
                info.activityInfo.name);
        intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(componentName);
        // NEW_TASK is set because the launch happens outside any task of the app, and
        // RESET_TASK_IF_NEEDED brings an existing task back to its root state.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        flags = info.activityInfo.applicationInfo.flags;
        available = true;
        itemType = 0;
        try {
            // lastModified returns 0 for a missing file, so an unreadable path also leaves
            // installTime at 0.
            installTime = new File(info.activityInfo.applicationInfo.sourceDir).lastModified();
        } catch (Exception e) {
            // installTime stays 0 when the source file cannot be read.
        }
        // With a null cache, title and icon stay unset.
        if (iconCache != null) {
            iconCache.fillItemInfo(this, info);
        }
    }

    static void dump(String tag, String label, ArrayList list) {
        Logger.printWithLevel(Log.DEBUG, tag, label + " size=" + list.size());
        for (Object o : list) {
            // Every element must be an AppInfo, or the cast throws.
            AppInfo info = (AppInfo) o;
            Logger.printWithLevel(Log.DEBUG, tag, "   title=\"" + info.title + "\" componentName=" + info.componentName);
        }
    }
}
