/*
 * Loads the launcher's desktop and app data for the model and hands the results to the UI through
 * runnables posted on the model's handler; loadType picks backup, rebind-workspace, all-apps-only
 * or full load. A full load reads desktop rows from the LauncherSettings provider (loadWorkspace),
 * queues their binding (bindWorkspace), lists launchable activities (loadAllAppsByBatch) and then
 * reconciles the two (syncItemsWithApps). The reconciling steps share state through the
 * AppInfo.matched flags in model.allAppsList: syncItemsWithApps sets them and bindUnmatchedApps
 * reads them, so that order must hold. stop() raises the stopped flag that every long loop checks,
 * and wakes waitForPreviousStep. Finally the task unregisters itself from the model and posts a GC
 * runnable.
 */
package cn.belrotor.launcher2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import cn.belrotor.launcher2.util.Logger;

/**
 * One instance handles one load request through run(); stop() can be called from another thread,
 * which is why stopped is checked inside each loop and set under this object's monitor.
 */
final class LoaderTask implements Runnable {
	private Context context;
	private Thread waitThread;
	private boolean isLaunching;
	/**
	 * Set only by stop(); checked by the batch loop, the cursor loop, waitForPreviousStep,
	 * getCurrentCallbacks and run before each major step.
	 */
	private boolean stopped;
	/**
	 * Package-visible so code outside this class can set it; waitForPreviousStep waits on this
	 * object until this or stopped is true.
	 */
	boolean loadAndBindStepFinished;
	/**
	 * run() compares this with LOAD_TYPE_BACKUP, LOAD_TYPE_WORKSPACE and LOAD_TYPE_ALL_APPS; any
	 * other value takes the full load-and-bind path.
	 */
	private int loadType;
    final LauncherModel model;

    /**
     * Only stores its arguments; no loading happens until run() is called.
     */
    LoaderTask(LauncherModel model, Context context, boolean isLaunching, int loadType) {
        this.model = model;
        this.context = context;
        this.isLaunching = isLaunching;
        this.loadType = loadType;
    }

    /**
     * Linear search of model.allAppsList.data for the entry whose component has the same class
     * name and package as the resolved activity; returns the first match, or null. It is called
     * once per resolved activity, so reusing a list of n apps costs about n*n comparisons.
     */
    private AppInfo findAppInfo(ResolveInfo info) {
        final List<AppInfo> apps = this.model.allAppsList.data;
        int count = apps.size();
        for (int i = 0; i < count; i++) {
            AppInfo appInfo = apps.get(i);
            if (appInfo.componentName.getClassName().equals(info.activityInfo.name) &&
                    appInfo.componentName.getPackageName().equals(info.activityInfo.applicationInfo.packageName)) {
                return appInfo;
            }
        }
        return null;
    }

    /**
     * Re-pairs every loaded desktop item with the app list and passes each pair to
     * updateAndMoveItem. It first clears every matched flag, so the flags left by
     * syncItemsWithApps are lost, and it deletes all stored items before the pairing starts.
     * Nothing is deleted or passed on when loadedItems is empty.
     */
    private void bindItems(Context context) {
        if (model.loadedItems.size() > 0) {
            for (int i = 0; i < model.allAppsList.data.size(); i++) {
                final AppInfo appInfo = model.allAppsList.get(i);
                appInfo.matched = false;
            }
            LauncherModel.deleteAllItems(context);
            for (int i = 0; i < model.loadedItems.size(); i++) {
                final ShortcutInfo item = (ShortcutInfo) model.loadedItems.get(i);
                // Type 1 items are the registry shortcuts that syncItemsWithApps checks against
                // ShortcutRegistry. They are passed on with no app. Other items need an app with
                // an equal component.
                if (item.itemType != 1) {
                    final int N = model.allAppsList.data.size();
                    for (int m = 0; m < N; ++m) {
                        final AppInfo app = model.allAppsList.get(m);
                        // The matched flag pairs each app with at most one item. If two items name
                        // the same component, the first takes the app and the second finds no
                        // unmatched app, so it is never passed to updateAndMoveItem.
                        if (app.matched == false) {
                            if (item.intent != null && item.intent.getComponent() != null
                                    && item.intent.getComponent().equals(app.componentName)) {
                                app.matched = true;
                                model.updateAndMoveItem(context, app, item);
                                break;
                            }
                        }
                    }
                } else {
                    model.updateAndMoveItem(context, null, item);
                }
            }
            // Folders are bound after all shortcuts; nothing here is bound when loadedItems is
            // empty.
            for (int i = 0; i < model.folders.size(); i++) {
                ItemInfo itemInfo = (ItemInfo) model.folders.get(i);
                model.updateAndMoveItem(context, null, itemInfo);
            }
        }
    }

    /**
     * No-op for an empty list; otherwise the list is handed to an ItemListUpdateRunnable on the
     * handler, together with whatever callbacks the model holds right now, which may be null.
     */
    private void removeItems(final ArrayList<ItemInfo> removed) {
        if (removed.size() > 0) {
            Callbacks callbacks = model.callbacks.get();
            Runnable r = new ItemListUpdateRunnable(this, callbacks, removed);
            model.handler.post(r);
        }
    }

    /**
     * Builds model.allAppsList from the launcher activities AppUtils reports, in batches of
     * model.batchSize, with model.batchDelay ms of sleep between batches. With newInstall true and
     * the workspace not yet loaded, each activity becomes a new AppInfo whose title comes from
     * iconCache.getLabel. Otherwise existing entries are found by findAppInfo and refreshed from
     * the icon cache. Example: 25 activities with batchSize 10 run as indexes 0-9, 10-19 and
     * 20-24, with a sleep after the first and second batches only. Sorting and binding happen only
     * after the last batch.
     */
    private void loadAllAppsByBatch(final boolean newInstall) {

        long t = SystemClock.uptimeMillis();

        // Don't use these two variables in any of the callback runnables.
        // Otherwise we hold a reference to them.
        final Callbacks oldCallbacks = model.callbacks.get();
        // Without callbacks there is nobody to bind to, so nothing is queried or cleared.
        if (oldCallbacks == null) {
            // This launcher has exited and nobody bothered to tell us.  Just bail.
            Logger.printWithLevel(Log.WARN, "Launcher.Model",
                    "LoaderTask running with no launcher (loadAllAppsByBatch)");
            return;
        }

        final Context context = this.context;
        List<ResolveInfo> apps = null;
        // These start values only get the loop going: count is replaced by the real activity
        // count, and batchSize is set, during the first pass (start == 0).
        int batchSize = -1;
        int start = 0;
        int count = Integer.MAX_VALUE;

        // The loop exits once start reaches count or stop() is called. When stopped midway, the
        // partial list stays in the model and no sort or bind is posted.
        while (start < count && !stopped) {
            // Excecute one block at a time.  It is OK to not be synchronized for
            // the check of stopped and following operations.

            // Excecute this block at the first time.
            if (start == 0) {
                // Only clear when the app loader is not loaded yet.
                if (LauncherModel.appsLoaded == false || newInstall) {
                    // All four lists are cleared together, so entries from an earlier load never
                    // mix with the new results.
                    model.allAppsList.data.clear();
                    model.allAppsList.added.clear();
                    model.allAppsList.removed.clear();
                    model.allAppsList.modified.clear();
                }

                final long qiaTime = SystemClock.uptimeMillis();

                // Query for the set of apps
                apps = AppUtils.getLauncherActivities(context, true);

                Logger.printWithLevel(Log.DEBUG, "Launcher.Model", "queryIntentActivities took "
                        + (SystemClock.uptimeMillis() - qiaTime) + "ms");
                // Fail if we don't have any apps
                if (apps == null) {
                    // Returning here skips the sort, the bind and the final clearing of added.
                    return;
                }
                count = apps.size();

                Logger.printWithLevel(Log.DEBUG, "Launcher.Model", "queryIntentActivities got "
                        + count + " apps");
                if (count == 0) {
                    return;
                }
                // A model batchSize of 0 means a single batch of all activities.
                batchSize = (model.batchSize == 0) ? count : model.batchSize;
            }

            long t2 = SystemClock.uptimeMillis();

            // Create the ApplicationInfos
            int j = start;
            // i counts entries in this batch and j is the absolute index; j < count also ends a
            // short last batch early.
            for (int i = 0; j < count && i < batchSize; i++, j++) {
                // This builds the icon bitmaps.
                ResolveInfo allAppsRI = apps.get(j);
                // The launcher's own activities are skipped, but through the loop's increments
                // they still use up a slot in the batch.
                if (allAppsRI.activityInfo.packageName.equals(context.getPackageName()))
                    continue;
                // This path never checks for an existing entry; it relies on the list having been
                // cleared at start == 0, which newInstall forces.
                if (newInstall && !model.workspaceLoaded) {
                    AppInfo appInfo = new AppInfo(allAppsRI, null);
                    model.allAppsList.add(appInfo);
                    appInfo.title = model.iconCache.getLabel(allAppsRI);
                } else {
                    AppInfo appInfo = findAppInfo(allAppsRI);
                    if (appInfo == null) {
                        appInfo = new AppInfo(allAppsRI, model.iconCache);
                        model.allAppsList.add(appInfo);
                    } else {
                        model.iconCache.fillItemInfo(appInfo, allAppsRI);
                    }
                }
            }

            // Sort
            if (j == count && (newInstall || LauncherModel.appsLoaded == false)) {
                // setup sort class
                new ApplicationScore(context).computeScores(model.allAppsList.data);
                ApplicationSorter.sortApplications(model.allAppsList.data);
            }

            // Update the launcher once the last batch has been processed.
            if (newInstall && j == count && !model.workspaceLoaded
                    && LauncherModel.appsLoaded) {
                model.handler.post(new AllAppsLoadedRunnable(this, oldCallbacks));
            } else if (newInstall == false && j == count) {
                // update the last screen when the app loader has been loaded already
                Callbacks callbacks = getCurrentCallbacks(oldCallbacks);
                // ArrayList.clone is a shallow copy: the posted list keeps its size and order even
                // if the loader later changes data, but it shares the AppInfo objects.
                final ArrayList<AppInfo> appsForAdd = (ArrayList<AppInfo>) model.allAppsList.data.clone();
                model.handler.post(new ItemListBindRunnable(this, callbacks, appsForAdd));
            }
            Logger.printWithLevel(Log.DEBUG, "Launcher.Model", "batch of " + (j - start) + " icons processed in " + (SystemClock.uptimeMillis() - t2) + "ms");

            // The next pass starts where this batch stopped.
            start = j;

            // No sleep after the final batch. An interrupt cuts the sleep short and is ignored,
            // and loading goes on.
            if (model.batchDelay > 0 && j < count) {
                try {
                    Logger.printWithLevel(Log.DEBUG, "Launcher.Model", "sleeping for " + model.batchDelay + "ms");
                    Thread.sleep(model.batchDelay);
                } catch (InterruptedException exc) {
                }
            }
        }
        Logger.printWithLevel(Log.DEBUG, "Launcher.Model", "cached all " + count + " apps in " + (SystemClock.uptimeMillis() - t) + "ms" +
                (model.batchDelay > 0 ? " (including delay)" : ""));
        // The loaded apps are bound above; only apps a package broadcast adds later are reported
        // as added.
        model.allAppsList.added.clear();
    }

    /**
     * Marks the cells an item covers on its screen in the [screen][x][y] grid and reports whether
     * they were all free. Only desktop items (container -100) use the grid; items in any other
     * container always count as placed. Example: an item at cell (1,2) on screen 0 with spanX 2
     * and spanY 1 claims [0][1][2] and [0][2][2]. A screen or span outside the grid's dimensions
     * throws ArrayIndexOutOfBoundsException.
     */
    private static boolean placeInWorkspace(ItemInfo[][][] workspaceItems, ItemInfo item) {
        boolean placed = false;
        // only build the current workspace when loading desktop (container -100)
        if (item.container == -100L) {
            boolean failed = false;
            // The inner break plus the !failed test in this condition end the scan at the first
            // occupied cell.
            for (int x = item.cellX; x < item.cellX + item.spanX && !failed; x++) {
                for (int y = item.cellY; y < item.cellY + item.spanY; y++) {
                    if (workspaceItems[item.screen][x][y] != null) {
                        Logger.printWithLevel(Log.ERROR, "Launcher.Model", "Error loading shortcut "
                                + item + " into cell (" + item.screen + ":"
                                + x + "," + y
                                + ") occupied by "
                                + workspaceItems[item.screen][x][y]);
                        failed = true;
                        break;
                    }
                }
            }
            // Cells are written only after the whole span has been checked, so a rejected item
            // never leaves part of itself in the grid.
            if (!failed) {
                for (int x = item.cellX; x < item.cellX + item.spanX; x++) {
                    for (int y = item.cellY; y < item.cellY + item.spanY; y++) {
                        workspaceItems[item.screen][x][y] = item;
                    }
                }
                placed = true;
            }
        } else {
            placed = true;
        }
        return placed;
    }

    /**
     * Collects the apps that still have matched == false, meaning no desktop item claimed them in
     * the preceding syncItemsWithApps, and posts them in one ItemListBindRunnable. If none are
     * left, nothing is posted.
     */
    private void bindUnmatchedApps() {
        final ArrayList<ItemInfo> unmatchedApps = new ArrayList<>();
        for (int i = 0; i < model.allAppsList.data.size(); i++) {
            final AppInfo appInfo = model.allAppsList.get(i);
            if (appInfo.matched == false) {
                unmatchedApps.add(appInfo);
            }
        }
        if (unmatchedApps.size() > 0) {
            Callbacks callbacks = model.callbacks.get();
            Runnable r = new ItemListBindRunnable(this, callbacks, unmatchedApps);
            model.handler.post(r);
        }
    }

    /**
     * Checks every loaded desktop item against what is installed now. Type 1 items are looked up
     * in ShortcutRegistry: their availability and title are refreshed, and changed titles are
     * written to the database. Other items are paired with the first unmatched app that has the
     * same component; availability, flags and title are copied across, and each paired item is
     * rebuilt if the launcher's version code changed. An unpaired item inside a folder is removed
     * from that folder. An unpaired desktop item is reported in the returned list as a new AppInfo
     * that carries only its component.
     */
    private ArrayList syncItemsWithApps() {
        // Desktop items whose application could not be found
        final ArrayList<ItemInfo> itemsToRemove = new ArrayList<>();
        ArrayList<AppInfo> shortcutList;
        shortcutList = ShortcutRegistry.getShortcuts(context);

        // Detect an upgrade from one version to a new version
        boolean versionChanged = false;
        Context context = this.context;
        // The version check runs only when the context is an Activity. The stored value defaults
        // to 0, so the first run with empty preferences records the current version and counts as
        // a change.
        if (context instanceof Activity) {
            SharedPreferences prefs = ((Activity) context).getPreferences(Context.MODE_PRIVATE);
            int oldVersion = prefs.getInt("versionCode", 0);
            int newVersion = AppUtils.getOwnVersionCode(context);
            if (oldVersion != newVersion) {
                versionChanged = true;
                // commit() writes synchronously, so the new version is stored before any item is
                // rebuilt.
                prefs.edit().putInt("versionCode", newVersion).commit();
            }
        }

        // Reset the matched flags of all loaded apps
        for (int i = 0; i < model.allAppsList.data.size(); i++) {
            final AppInfo appInfo = model.allAppsList.get(i);
            appInfo.matched = false;
        }
        for (int i = 0; i < model.loadedItems.size(); i++) {
            // Repair shortcut items if needed.
            final ShortcutInfo item = (ShortcutInfo) model.loadedItems.get(i);
            if (item.itemType == 1) {
                // The item stays unavailable unless a registry shortcut's intent matches.
                item.available = false;
                for (int l = 0; l < shortcutList.size(); l++) {
                    final AppInfo appInfo = shortcutList.get(l);
                    if (ShortcutRegistry.matchesIntent(appInfo.intent, item.intent)) {
                        item.available = true;
                        if (!(item.title != null && item.title.equals(appInfo.title))) {
                            item.title = appInfo.title;
                            if (item.container == -100L) {
                                // Only desktop items get a UI title update posted; items in
                                // folders are only written to the database.
                                Callbacks callbacks = model.callbacks.get();
                                Runnable r = new ItemBindRunnable(this, callbacks, item, (String) appInfo.title);
                                model.handler.post(r);
                            }
                            LauncherModel.updateItemInDatabase(context, item);
                        }
                        break;
                    }
                }
            } else {
                // Match application items against the loaded apps
                final ComponentName component = item.intent.getComponent();
                // Without a component the item cannot be matched: it keeps its old availability
                // and is neither updated nor removed.
                if (component == null) {
                    continue;
                }
                // t is declared outside the loop so the code after it can tell whether a match
                // broke out early; t equal to the list size means no app matched.
                int t;
                for (t = 0; t < model.allAppsList.data.size(); t++) {
                    final AppInfo appInfo = model.allAppsList.get(t);
                    if (appInfo.matched == false && component.equals(appInfo.componentName)) {
                        appInfo.matched = true;
                        item.available = appInfo.available;
                        item.flags = appInfo.flags;
                        if (!item.title.equals(appInfo.title)) {
                            Callbacks callbacks = model.callbacks.get();
                            item.title = appInfo.title;
                            if (item.container == -100L) {
                                Runnable r = new ItemBindAltRunnable(this, callbacks, item, (String) appInfo.title);
                                model.handler.post(r);
                            }
                            LauncherModel.updateItemInDatabase(context, item);
                        }
                        // After a version change, every matched app item is rebuilt from the app's
                        // intent, title and icon and rebound, whether or not its title changed.
                        if (versionChanged) {
                            Callbacks callbacks = model.callbacks.get();
                            Intent intent = new Intent();
                            intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, appInfo.intent);
                            intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, appInfo.title);
                            intent.putExtra(Intent.EXTRA_SHORTCUT_ICON, appInfo.icon);
                            model.createShortcutFromIntent(this.context,
                                    intent, item);
                            LauncherModel.updateItemInDatabase(context, item);
                            Runnable r = new ItemBindNoTitleRunnable(this, callbacks, item);
                            model.handler.post(r);
                        }
                        break;
                    }
                }
                // Reached only when the loop ran to the end without a break, i.e. no installed app
                // has this component.
                if (t >= model.allAppsList.data.size()) {
                    Logger.printWithLevel(Log.DEBUG, "Launcher.Model",
                            "=======================remove=================" + item.title);
                    if (item != null) {
                        final AppInfo info = new AppInfo();
                        info.componentName = new ComponentName(component.getPackageName(),
                                component.getClassName());
                        if (item.container != -100L) {
                            // Items inside a folder are removed from the folder object here rather
                            // than reported to the caller.
                            final UserFolder folderInfo = model.findFolder(item.container);
                            if (folderInfo != null) {
                                folderInfo.removeItem(item);
                            }
                        } else {
                            itemsToRemove.add(info);
                        }
                    }
                }
            }
        }
        return itemsToRemove;
    }

    /**
     * Queues BindingStepDoneRunnable with postIdle and then blocks the loader until
     * loadAndBindStepFinished or stopped is true. wait() releases this object's monitor, so stop()
     * can take it and call notify to wake this loop. Interrupts are ignored and the loop simply
     * checks both flags again.
     */
    private void waitForPreviousStep() {
        synchronized (this) {
            final long startTime = SystemClock.uptimeMillis();
            Runnable r = new BindingStepDoneRunnable(this);
            model.handler.postIdle(r);
            while (!stopped && !loadAndBindStepFinished) {
                try {
                    // Just in case
                    this.wait();
                } catch (InterruptedException ex) {
                }
            }
            Logger.printWithLevel(Log.DEBUG, "Launcher.Model",
                    "waited " + (SystemClock.uptimeMillis() - startTime)
                    + "ms for previous step to finish binding");
        }
    }

    /**
     * Rebuilds workspaceItems, loadedItems and folders from the provider. Returns false when no
     * shortcut was loaded; folders alone do not count.
     */
    private boolean loadWorkspace() {
        final long t = SystemClock.uptimeMillis();
        final Context context = this.context;
        final ContentResolver contentResolver = context.getContentResolver();
        final PackageManager manager = context.getPackageManager();
        // All three lists are rebuilt from scratch, so items deleted from the provider do not
        // survive a reload.
        model.workspaceItems.clear();
        model.loadedItems.clear();
        model.folders.clear();

        final ArrayList<Long> restoredRows = new ArrayList<Long>();
        final Cursor c = contentResolver.query(
                LauncherSettings.CONTENT_URI, null, null, null, null);

        // Cells taken on each screen, indexed by [screen][cellX][cellY]
        final ItemInfo[][][] occupied = new ItemInfo[Launcher.screenCount][Launcher.cellCountX][Launcher.cellCountY];
        int loadedCount = 0;
        try {
            // A missing column throws here. Only the finally block surrounds this, so the
            // exception leaves loadWorkspace after the cursor is closed.
            final int idIndex = c.getColumnIndexOrThrow("_id");
            final int intentIndex = c.getColumnIndexOrThrow
                    ("intent");
            final int titleIndex = c.getColumnIndexOrThrow
                    ("title");
            final int iconTypeIndex = c.getColumnIndexOrThrow(
                    "iconType");
            final int iconIndex = c.getColumnIndexOrThrow(
                    "icon");
            final int iconPackageIndex = c.getColumnIndexOrThrow(
                    "iconPackage");
            final int iconResourceIndex = c.getColumnIndexOrThrow(
                    "iconResource");
            final int containerIndex = c.getColumnIndexOrThrow(
                    "container");
            final int itemTypeIndex = c.getColumnIndexOrThrow(
                    "itemType");
            // Only checked for presence
            c.getColumnIndexOrThrow("appWidgetId");
            final int screenIndex = c.getColumnIndexOrThrow("screen");
            final int cellXIndex = c.getColumnIndexOrThrow("cellX");
            final int cellYIndex = c.getColumnIndexOrThrow("cellY");
            final int installTimeIndex = c.getColumnIndexOrThrow("installTime");

            ShortcutInfo info;
            String intentDescription;
            long container;

            // Checked before each row; when stopped, the lists hold only the rows read so far.
            while (!stopped && c.moveToNext()) {
                try {
                    Intent itemIntent;
                    int itemType = c.getInt(itemTypeIndex);
                    // Type 0 rows are resolved through the PackageManager, type 1 rows are built
                    // from the icon columns stored in the row, and type 2 rows are folders. Rows
                    // of any other type are skipped without being logged or deleted.
                    switch (itemType) {
                        case 0:
                        case 1:
                            intentDescription = c.getString(intentIndex);
                            try {
                                itemIntent = Intent.parseUri(intentDescription, 0);
                            } catch (URISyntaxException e) {
                                // A row whose intent cannot be parsed is skipped but stays in the
                                // provider, unlike a row that resolves to null, which is deleted.
                                continue;
                            }

                            if (itemType == 0) {
                                info = model.resolveShortcutWithCursor(manager, itemIntent, c, iconIndex,
                                        titleIndex);
                            } else {
                                info = model.createItemFromCursor(c, context,
                                        iconTypeIndex, iconPackageIndex, iconResourceIndex, iconIndex,
                                        titleIndex);
                            }

                            if (info != null) {
                                info.itemType = itemType;
                                info.intent = itemIntent;
                                info.id = c.getLong(idIndex);
                                container = c.getInt(containerIndex);
                                info.container = container;
                                info.screen = c.getInt(screenIndex);
                                info.cellX = c.getInt(cellXIndex);
                                info.cellY = c.getInt(cellYIndex);
                                info.installTime = c.getLong(installTimeIndex);
                                model.saveShortcutIcon(context, info, c, iconIndex);

                                // Placed shortcuts go into loadedItems, and desktop ones into
                                // workspaceItems too; loadedCount counts only these. A shortcut
                                // whose cells are taken is deleted from the database.
                                if (placeInWorkspace(occupied, info)) {
                                    switch ((int) container) {
                                        case -100:
                                            model.workspaceItems.add(info);
                                            model.loadedItems.add(info);
                                            break;
                                        default:
                                            model.loadedItems.add(info);
                                            break;
                                    }
                                    loadedCount++;
                                } else {
                                    LauncherModel.deleteItemFromDatabase(context, info);
                                }
                            } else {
                                long itemId = c.getLong(idIndex);
                                Logger.printWithLevel(Log.ERROR, "Launcher.Model",
                                        "Error loading shortcut " + itemId + ", removing it");
                                // Deleted by its favorite URI, so the broken row is not read again
                                // on the next load.
                                contentResolver.delete(LauncherSettings.getFavoriteUri(itemId),
                                        null, null);
                            }
                            break;

                        case 2:
                            final UserFolder userFolder = new UserFolder(context);

                            userFolder.id = c.getLong(idIndex);
                            // The folder is added to folders and workspaceItems whatever its
                            // container value.
                            container = c.getInt(containerIndex);
                            userFolder.container = container;
                            userFolder.screen = c.getInt(screenIndex);
                            userFolder.cellX = c.getInt(cellXIndex);
                            userFolder.cellY = c.getInt(cellYIndex);
                            userFolder.installTime = c.getLong(installTimeIndex);

                            // Folders are kept even when placement fails; the failure is only
                            // logged.
                            model.folders.add(userFolder);
                            userFolder.title = c.getString(titleIndex);

                            userFolder.setIcon(model.defaultFolderIcon);

                            model.workspaceItems.add(userFolder);
                            if (!placeInWorkspace(occupied, userFolder)) {
                                Logger.printWithLevel(Log.ERROR, "Launcher.Model", "Error placing folder " + userFolder);
                            }
                            break;
                    }
                } catch (Exception e) {
                    Logger.warn("Launcher.Model", "Desktop items loading interrupted:", e);
                }
            }
        } finally {
            c.close();
        }

        if (restoredRows.size() > 0) {
            ContentProviderClient providerClient = contentResolver.acquireContentProviderClient(LauncherSettings.CONTENT_URI);
            for (long id : restoredRows) {
                Logger.printWithLevel(Log.DEBUG, "Launcher.Model", "Removed id = " + id);
                try {
                    providerClient.delete(LauncherSettings.getFavoriteUri(id), null, null);
                } catch (RemoteException e) {
                    Logger.printWithLevel(Log.WARN, "Launcher.Model", "Could not remove id = " + id);
                }
            }
        }

        Logger.printWithLevel(Log.DEBUG, "Launcher.Model",
                "loaded workspace in " + (SystemClock.uptimeMillis() - t) + "ms");
        // Logs one line per cell row, with the screens side by side and separated by " | "; '#'
        // marks an occupied cell. Example: two screens four cells wide give "[ #..# | .... ]".
        Logger.printWithLevel(Log.DEBUG, "Launcher.Model", "workspace layout: ");
        for (int y = 0; y < Launcher.cellCountY; y++) {
            String line = "";

            for (int screen = 0; screen < Launcher.screenCount; screen++) {
                if (screen > 0) {
                    line += " | ";
                }
                for (int x = 0; x < Launcher.cellCountX; x++) {
                    line += (occupied[screen][x][y] != null) ? "#" : ".";
                }
            }
            Logger.printWithLevel(Log.DEBUG, "Launcher.Model", "[ " + line + " ]");
        }

        // Returning here skips removeStaleItems and the onWorkspaceItemsLoaded callback.
        if (loadedCount <= 0)
            return false;
        model.removeStaleItems(this.context);
        Callbacks callbacks = this.getCurrentCallbacks(model.callbacks.get());
        if (callbacks != null)
            callbacks.onWorkspaceItemsLoaded(model.workspaceItems);

        return true;
    }

    /**
     * Queues the UI work for model.workspaceItems in order: StartBindingRunnable, then one
     * BindItemsRunnable per chunk of at most six items, then FinishBindingRunnable and
     * BindingTimeRunnable. Each chunk runnable gets a start index and a count, not a copy of the
     * items. Example: 14 items give chunks (0,6), (6,6) and (12,2). With no items, only the start,
     * finish and timing runnables are posted.
     */
    private void bindWorkspace() {
        final long t = SystemClock.uptimeMillis();

        // Don't use these two variables in any of the callback runnables.
        // Otherwise we hold a reference to them.
        final Callbacks oldCallbacks = model.callbacks.get();
        if (oldCallbacks == null) {
            // This launcher has exited and nobody bothered to tell us.  Just bail.
            Logger.printWithLevel(Log.WARN, "Launcher.Model", "LoaderTask running with no launcher");
            return;
        }

        // Tell the workspace that we're about to start binding items
        Runnable r = new StartBindingRunnable(this, oldCallbacks);
        model.handler.post(r);

        // Iterate through the items, and create the views and UI associated with this screen
        final ArrayList<ItemInfo> workspaceItems = model.workspaceItems;

        // Create that set of ItemInfos
        final int itemCount = workspaceItems.size();

        for (int i = 0; i < itemCount;) {
            // Get a collection of items to add to the workspace in this step
            int stepCount = 0;
            // Works out min(6, itemCount - i) by counting up to the first multiple of six or the
            // end of the list.
            for (int j = i; j < itemCount;) {
                stepCount++;
                j++;
                if (stepCount % 6 == 0) {
                    // bind at most 6 items per step
                    break;
                }
            }
            // Bind the workspace items
            r = new BindItemsRunnable(this, oldCallbacks, i, stepCount);
            model.handler.post(r);

            i += stepCount;
        }

        // Tell the workspace that we're done binding items
        r = new FinishBindingRunnable(this, oldCallbacks);
        model.handler.post(r);

        // Post the timing runnable last in the queue.
        r = new BindingTimeRunnable(this, t);
        model.handler.post(r);
    }

    /**
     * Binds a shallow copy of the app list as it stands; nothing is queried or reloaded.
     */
    private void bindAllAppsOnly() {
        final Callbacks oldCallbacks = model.callbacks.get();
        if (oldCallbacks == null) {
            // This launcher has exited and nobody bothered to tell us.  Just bail.
            Logger.printWithLevel(Log.WARN, "Launcher.Model",
                    "LoaderTask running with no launcher (onlyBindAllApps)");
            return;
        }

        // Bind a copy of the loaded apps
        final ArrayList<AppInfo> apps = (ArrayList<AppInfo>) model.allAppsList.data.clone();
        Runnable r = new ItemListBindRunnable(this, oldCallbacks, apps);
        model.handler.post(r);
    }

    /**
     * Returns the model's current callbacks only if the task is not stopped and they are the very
     * object the caller passed in; otherwise null. It runs under model.lock so the check and the
     * read are atomic with respect to others holding that lock. Callers that pass
     * model.callbacks.get() in effect check only that the task is running and a launcher is
     * attached.
     */
    final Callbacks getCurrentCallbacks(Callbacks callbacks) {
        synchronized (model.lock) {
            // Check if we're stopping, or if the Launcher to which we're bound has changed
            if (stopped) {
                return null;
            }
            if (model.callbacks == null) {
                return null;
            }
            final Callbacks runCallbacks = model.callbacks.get();
            if (runCallbacks != callbacks) {
                return null;
            }
            if (runCallbacks == null) {
                Logger.printWithLevel(Log.WARN, "Launcher.Model", "no mCallbacks");
                return null;
            }
            return runCallbacks;
        }
    }

    final boolean isLaunchingFlag() {
        return isLaunching;
    }

    /**
     * The flag is set under this object's monitor so that notify can wake waitForPreviousStep; the
     * other loops see it at their next check.
     */
    public final void stop() {
        synchronized (this) {
            stopped = true;
            this.notify();
        }
    }

    public final void dumpState() {
        Logger.printWithLevel(Log.DEBUG, "Launcher.Model", "mLoaderTask.mContext=" + context);
        Logger.printWithLevel(Log.DEBUG, "Launcher.Model", "mLoaderTask.mWaitThread=" + waitThread);
        Logger.printWithLevel(Log.DEBUG, "Launcher.Model", "mLoaderTask.mIsLaunching=" + isLaunching);
        Logger.printWithLevel(Log.DEBUG, "Launcher.Model", "mLoaderTask.mStopped=" + stopped);
        Logger.printWithLevel(Log.DEBUG, "Launcher.Model", "mLoaderTask.mLoadAndBindStepFinished=" + loadAndBindStepFinished);

    }

    @Override
    public final void run() {
        // Read once and used unchanged by the all-apps branch.
        final Callbacks cbk = model.callbacks.get();
        // The backup branch reloads the workspace but ignores loadWorkspace's result, so an empty
        // desktop still gets backed up.
        if (loadType == LauncherModel.LOAD_TYPE_BACKUP) {
            loadWorkspace();
            // back up the current app lock states
            Context context = this.context;
            ContentResolver cr = context.getContentResolver();
            Cursor cursor = cr.query(AppLockContract.CONTENT_URI, null, null,
                    null, null);
            List<String> appLockPackageslist = new ArrayList<String>();
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex("pkgName");
                while (cursor.moveToNext()) {
                    appLockPackageslist.add(cursor.getString(columnIndex));
                }
                cursor.close();
            }
            // Items without a component keep their previous lockState.
            for (int i = 0; i < model.workspaceItems.size(); i++) {
                // Each desktop shortcut whose package is listed by the app-lock provider gets
                // lockState 1, and the others 0.
                final ItemInfo item = (ItemInfo) model.workspaceItems.get(i);
                if (item instanceof ShortcutInfo) {
                    ShortcutInfo shortcut = (ShortcutInfo) item;
                    ComponentName componentName = shortcut.intent
                            .getComponent();
                    if (componentName != null) {
                        String packageName = componentName.getPackageName();
                        if (appLockPackageslist.contains(packageName)) {
                            item.lockState = 1;
                        } else {
                            item.lockState = 0;
                        }
                    }
                }
            }
            ItemDataBackup.backupItems(context,
                    ".ralvoto_launcher_backup", "dataBackup",
                    "item", model.workspaceItems);
        } else if (loadType == LauncherModel.LOAD_TYPE_WORKSPACE) {
            bindWorkspace();
            if (model.allAppsList.data.size() <= 0) {
                loadAllAppsByBatch(true);
            }
            ArrayList itemsToRemove = syncItemsWithApps();
            removeItems(itemsToRemove);
            bindUnmatchedApps();
            bindItems(context);
        } else if (loadType == LauncherModel.LOAD_TYPE_ALL_APPS) {
            // Both callbacks in this branch are called directly from run rather than posted to the
            // handler.
            if (cbk != null) {
                cbk.onAllAppsLoadStarted();
            }
            if (model.allAppsList.data.size() <= 0) {
                loadAllAppsByBatch(true);
            }
            model.handler.post(new StartBindingRunnable(this, cbk));
            // Stored desktop items are deleted before the copy of the app list is bound.
            LauncherModel.deleteAllItems(context);
            bindAllAppsOnly();
            if (cbk != null) {
                cbk.onAllAppsLoadFinished();
            }
        } else {
            // Elevate priority when Home launches for the first time to avoid
            // starving at boot time.
            synchronized (model.lock) {
                // Takes model.lock around the priority change, as the priority drop after loading
                // below does.
                android.os.Process.setThreadPriority(isLaunching ? android.os.Process.THREAD_PRIORITY_DEFAULT :
                        android.os.Process.THREAD_PRIORITY_BACKGROUND);
            }

            long t = SystemClock.uptimeMillis();
            Logger.printWithLevel(Log.DEBUG, "Launcher.Model",
                    "loadAndBindWorkspace mWorkspaceLoaded=" + model.workspaceLoaded);

            // Load the workspace
            boolean normalLoad = false;
            // If stop() is called after the workspace loads, the binding steps are skipped, but
            // normalLoad is still set, so the all-apps fallback below does not run either.
            if (loadWorkspace()) {
                if (!stopped) {
                    model.workspaceLoaded = true;
                    Logger.printWithLevel(Log.DEBUG, "Launcher.Model",
                            "=====loadWorkspace read data from db spend time="
                                    + (SystemClock.uptimeMillis() - t));
                    bindWorkspace();
                    loadAllAppsByBatch(true);
                    ArrayList itemsToRemove = syncItemsWithApps();
                    removeItems(itemsToRemove);
                    bindUnmatchedApps();
                }
                normalLoad = true;
            }
            // nothing was loaded from the workspace
            if (!normalLoad) {
                // Only reached when no shortcut was loaded. Example: on a first start with an
                // empty provider and neither loaded flag set, this test fails,
                // loadAllAppsByBatch(false) builds, sorts and binds the list, and allAppsLoaded is
                // set; a later load with the same empty provider takes bindAllAppsOnly instead.
                if (LauncherModel.appsLoaded) {
                    loadAllAppsByBatch(true);
                }
                Logger.printWithLevel(Log.DEBUG, "Launcher.Model",
                        "loadAndBindAllApps mAllAppsLoaded=" + model.allAppsLoaded);
                if (!model.allAppsLoaded) {
                    loadAllAppsByBatch(false);
                    if (!stopped) {
                        model.allAppsLoaded = true;
                    }
                } else {
                    bindAllAppsOnly();
                }

                final Callbacks callbacks = getCurrentCallbacks(model.callbacks.get());
                if (callbacks != null) {
                    callbacks.onAllAppsLoadFinished();
                }
            }

            // After a launch the priority goes back to background; the task then waits for the
            // handler to finish the queued binding before it unregisters.
            if (!stopped) {
                // Ensure that we don't starve other services by holding the loader thread
                // indefinitely.
                synchronized (model.lock) {
                    if (isLaunching) {
                        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                    }
                }

                waitForPreviousStep();
            }

        }
        // Drops the context reference; nothing after this line uses it.
        context = null;
        synchronized (model.lock) {
            // If we are still the last one to be scheduled, remove ourselves.
            if (model.loaderTask == this) {
                model.loaderTask = null;
            }
        }
        // A stopped task queues its GC runnable with a normal post; a task that finished queues it
        // with postIdle.
        if (stopped) {
            model.handler.post(new GcRunnable(this));
        } else {
            model.handler.postIdle(new IdleGcRunnable(this));
        }
    }

}
