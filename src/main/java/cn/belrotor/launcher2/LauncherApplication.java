/*
 * Creates the icon cache and the launcher model when the process starts, and shares them through
 * public fields. It registers the model for package and date broadcasts and a Wi-Fi state
 * receiver, and watches launcher settings with a content observer. onTerminate removes the model
 * receiver and the observer.
 */
package cn.belrotor.launcher2;

import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.wifi.WifiManager;
import android.os.Handler;

import cn.belrotor.fmquicksearch.QsbApplicationWrapper;
import cn.belrotor.fmquicksearch.util.WifiStatusReceiver;

import dalvik.system.VMRuntime;

/**
 * Application that hosts the shared LauncherModel and IconCache.
 */
public class LauncherApplication extends QsbApplicationWrapper {
    public LauncherModel launcherModel;
    public IconCache iconCache;
    private final ContentObserver favoritesObserver = new FavoritesObserver(this, new Handler());

    @Override
    public void onCreate() {
        // Raises the VM's minimum heap size to 4 MB before the base class's onCreate runs.
        VMRuntime.getRuntime().setMinimumHeapSize(4 * 1024 * 1024);
        super.onCreate();

        // The icon cache is created first because the model takes it.
        iconCache = new IconCache(this);
        launcherModel = new LauncherModel(this, iconCache);

        // Register broadcast receivers
        {
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
            // Package broadcasts carry package: data URIs, so without this scheme the filter would
            // match none of them.
            filter.addDataScheme("package");
            registerReceiver(launcherModel, filter);

            // A separate filter is needed because the date broadcast has no data, and a filter
            // with a data scheme would not match it.
            filter = new IntentFilter();
            filter.addAction(Intent.ACTION_DATE_CHANGED);
            registerReceiver(launcherModel, filter);

            // The switch bar's Wi-Fi toggle follows the Wi-Fi state through this receiver.
            registerReceiver(WifiStatusReceiver.getInstance(),
                    new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
        }

        // true also reports changes to URIs below the settings URI.
        getContentResolver().registerContentObserver(
                LauncherSettings.CONTENT_URI, true, favoritesObserver
        );
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        // Removes the model from both filters it was registered with.
        unregisterReceiver(launcherModel);
        getContentResolver().unregisterContentObserver(favoritesObserver);
    }
}
