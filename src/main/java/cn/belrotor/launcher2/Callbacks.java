package cn.belrotor.launcher2;

import java.util.ArrayList;

/**
 * What the model tells the home screen (the Launcher implements it, LauncherModel.setCallbacks).
 * Unless marked "worker thread", each call is posted to the main thread.
 */
public interface Callbacks {
    /** A restore is about to reload the layout: clear the desktop (caller's thread, under model.lock). */
    void onDataChanged();

    /** The workspace rows are loaded into items (worker thread: touch no views). */
    void onWorkspaceItemsLoaded(ArrayList items);

    /** The reset load starts (worker thread). */
    void onAllAppsLoadStarted();

    /** The all-apps load is done (worker thread). */
    void onAllAppsLoadFinished();

    /** Clear the pages before the workspace items arrive. */
    void startBinding();

    /** Show items start (inclusive) to end (exclusive) of the list, in LauncherItemComparator order. */
    void bindItems(ArrayList items, int start, int end);

    /** The workspace binding is done. */
    void finishBinding();

    /**
     * Update one shortcut already shown: retitle it to title, or, with refreshIcon, redraw its
     * icon (title null).
     */
    void bindItem(ShortcutInfo item, String title, boolean refreshIcon);

    /** Give each of these AppInfos an icon on the desktop pages and save it. */
    void bindApps(ArrayList apps);

    /** Remove the desktop icons of these components (AppInfos whose app is gone). */
    void removeItems(ArrayList apps, boolean permanent);

    /** Apps added by a package broadcast: give them icons. */
    void bindAppsAdded(ArrayList apps);

    /** Apps updated by a package broadcast: refresh their icons and titles. */
    void bindAppsUpdated(ArrayList apps);

    /** Apps removed by a package broadcast: remove their icons, also in folders. */
    void bindAppsRemoved(ArrayList apps, boolean permanent);

    /** The date changed: refresh date-dependent icons. */
    void onDateChanged();
}
