/*
 * Orders AppInfo items by their titles as strings, compared with LauncherModel.collator; any other
 * object type fails the cast.
 */
package cn.belrotor.launcher2;

import java.util.Comparator;

final class AppNameComparator implements Comparator {
    AppNameComparator() {
    }

    public final int compare(Object objCurrent, Object objNext) {
        return LauncherModel.collator.compare(((AppInfo) objCurrent).title
                .toString(), ((AppInfo) objNext).title.toString());
    }
}
