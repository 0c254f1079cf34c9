/*
 * Keeps the model's launchable apps in data, plus three change lists: added, removed and modified.
 * They grow as packages are added, removed or updated, and nothing in this class clears them. Each
 * package query asks the PackageManager for the ACTION_MAIN / CATEGORY_LAUNCHER activities of one
 * package. Updates also drop the IconCache entries of the components they remove or refresh.
 */
package cn.belrotor.launcher2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The launchable activities known to the model, and what changed since the last report.
 */
final class AllAppsList {
    /**
     * Raw lists of AppInfo, so every read casts; the initial capacities only size the arrays.
     */
    ArrayList data = new ArrayList(42);
    ArrayList added = new ArrayList(42);
    ArrayList removed = new ArrayList();
    ArrayList modified = new ArrayList();
    private final IconCache iconCache;

    AllAppsList(IconCache iconCache) {
        this.iconCache = iconCache;
    }

    AppInfo get(int index) {
        return (AppInfo) data.get(index);
    }

    /**
     * Adds the app unless its component is already in the list.
     */
    void add(AppInfo info) {
        // Duplicates are dropped by component, so an app already in data never reaches added a
        // second time.
        if (findApp(info.componentName) != null) {
            return;
        }
        data.add(info);
        added.add(info);
    }

    void addPackage(Context context, String packageName) {
        final List<ResolveInfo> matches = findActivitiesForPackage(context, packageName);
        for (ResolveInfo info : matches) {
            add(new AppInfo(info, iconCache));
        }
    }

    void removePackage(String packageName) {
        // Walking from the end lets data.remove(i) shift only indexes already visited.
        for (int i = data.size() - 1; i >= 0; i--) {
            AppInfo info = (AppInfo) data.get(i);
            if (packageName.equals(info.componentName.getPackageName())) {
                removed.add(info);
                data.remove(i);
            }
        }
    }

    /**
     * Activities gone from the package are removed, new ones added, the others refreshed.
     */
    void updatePackage(Context context, String packageName) {
        final List<ResolveInfo> matches = findActivitiesForPackage(context, packageName);
        // An empty result means the package has no launcher activity left, so all of its apps go
        // to removed through removePackage.
        if (matches.size() > 0) {
            for (int i = data.size() - 1; i >= 0; i--) {
                AppInfo info = (AppInfo) data.get(i);
                ComponentName component = info.componentName;
                if (packageName.equals(component.getPackageName())
                        && findActivity(matches, component) == null) {
                    removed.add(info);
                    iconCache.removeEntry(component);
                    data.remove(i);
                }
            }
            for (ResolveInfo ri : matches) {
                AppInfo info = findApp(new ComponentName(ri.activityInfo.applicationInfo.packageName,
                        ri.activityInfo.name));
                if (info == null) {
                    add(new AppInfo(ri, iconCache));
                } else {
                    // The existing AppInfo object is kept and refilled from ri after its cache
                    // entry is dropped, so it goes to modified rather than added.
                    iconCache.removeEntry(info.componentName);
                    iconCache.fillItemInfo(info, ri);
                    modified.add(info);
                }
            }
        } else {
            removePackage(packageName);
        }
    }

    /**
     * This is a linear scan by ComponentName equality and returns null when the component is
     * absent.
     */
    AppInfo findApp(ComponentName component) {
        for (int i = 0; i < data.size(); i++) {
            AppInfo info = (AppInfo) data.get(i);
            if (info.componentName.equals(component)) {
                return info;
            }
        }
        return null;
    }

    private static ResolveInfo findActivity(List<ResolveInfo> infos, ComponentName component) {
        for (ResolveInfo info : infos) {
            if (info.activityInfo.name.equals(component.getClassName())) {
                return info;
            }
        }
        return null;
    }

    private static List<ResolveInfo> findActivitiesForPackage(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        // For a package with two launcher activities, this intent matches both and the query
        // returns two ResolveInfos.
        final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        mainIntent.setPackage(packageName);
        return packageManager.queryIntentActivities(mainIntent, 0);
    }
}
