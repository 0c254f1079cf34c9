/*
 * Holds the launcher's in-memory lists of workspace items, folders and backup-restored items,
 * builds ShortcutInfo objects from cursors and intents, and writes item changes to the favorites
 * provider. The writes from addFolder, addShortcutFromSpec, notifyItemMoved, scheduleItemDelete,
 * deleteItemFromDatabase and removeFolder are posted as tasks to one static worker thread, so they
 * run in posting order, off the caller's thread. updateItemInDatabase, addItemToDatabase and
 * deleteAllItems write on the caller's thread. startLoader, backupWorkspace, resetWorkspace and
 * loadFromBackup restart the loader the same way under lock: they require live callbacks, stop the
 * current LoaderTask, then post a new one. Package broadcasts become PackageUpdateTasks on that
 * same worker queue.
 */
package cn.belrotor.launcher2;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Parcelable;
import android.util.Log;

import cn.belrotor.launcher2.util.DrawableUtils;
import cn.belrotor.launcher2.util.Logger;

import java.lang.ref.WeakReference;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;

import mobi.ralvoto.launcher.for21.R;

/**
 * Maintains the in-memory state of the Launcher and provides APIs for updating
 * the database state for the Launcher.
 */
public class LauncherModel extends BroadcastReceiver {
    static final String TAG = "Launcher.Model";

    final LauncherApplication app;
    /**
     * setCallbacks and the loader-starting methods replace callbacks and loaderTask only inside
     * synchronized (lock), so stopping the old task and posting the new one happen as one step.
     */
    final Object lock = new Object();
    /**
     * The loader most recently posted; each restart calls stop() on it and then replaces it.
     */
    LoaderTask loaderTask;

    // Loader modes passed to LoaderTask
    private static final int MODE_NORMAL = 0;
    static final int MODE_BIND_ALL = 1;
    static final int MODE_RELOAD = 2;
    static final int MODE_RELOCATE = 4;

    // The load types LoaderTask.run tells apart: a backup, the workspace of a restore, a reset
    static final int LOAD_TYPE_BACKUP = MODE_BIND_ALL;
    static final int LOAD_TYPE_WORKSPACE = MODE_RELOAD;
    static final int LOAD_TYPE_ALL_APPS = MODE_RELOCATE;

    static boolean appsLoaded = true;
    /**
     * One background thread for all queued database tasks and loader runs; every post goes through
     * the single Handler below, so tasks run one at a time in the order they were posted.
     */
    private static final HandlerThread sWorkerThread = new HandlerThread("launcher-loader");
    static {
        // Started in the static initializer, which runs after the thread field and before the
        // handler field, so the Looper exists when sWorkerHandler is built.
        sWorkerThread.start();
    }
    private static final Handler sWorkerHandler = new Handler(sWorkerThread.getLooper());

    static final Collator collator = Collator.getInstance();
    private static Comparator appNameComparator = new AppNameComparator();

    boolean workspaceLoaded;
    boolean allAppsLoaded;

    /**
     * Held weakly so the model does not keep the callback owner alive; the loader-starting methods
     * return early when get() yields null.
     */
    WeakReference<Callbacks> callbacks;

    IdleRunnableQueue handler = new IdleRunnableQueue();

    // Folders known to the model
    ArrayList folders = new ArrayList();

    /**
     * Filled by loadFromBackup with shortcuts whose container is -100 and with every folder;
     * removeStaleItems drops empty folders from it.
     */
    final ArrayList workspaceItems = new ArrayList();
    /**
     * Items read from the backup file; after loadFromBackup only shortcuts remain here, because
     * folders are moved out into folders.
     */
    final ArrayList loadedItems = new ArrayList();

    AllAppsList allAppsList;

    IconCache iconCache;

    /**
     * Shared placeholder bitmap; getDefaultIcon only ever hands out copies of it.
     */
    private Bitmap defaultIcon;
    /**
     * Used as is, not copied, by addFolder and loadFromBackup, so those folders all share this one
     * bitmap.
     */
    Bitmap defaultFolderIcon;

    int batchDelay;
    int batchSize;

    /**
     * setThreadPriority at the end lowers the worker thread.
     */
    LauncherModel(LauncherApplication app, IconCache iconCache) {
        this.app = app;
        this.allAppsList = new AllAppsList(iconCache);
        this.iconCache = iconCache;

        final Resources res = app.getResources();

        this.defaultIcon = DrawableUtils.toBitmap(res.getDrawable(R.drawable.icon_placeholder), app, 0);

        this.defaultFolderIcon = DrawableUtils.toBitmap(res.getDrawable(R.drawable.icon_folder), app, 0);

        this.batchDelay = res.getInteger(R.integer.config_allAppsBatchLoadDelay);
        this.batchSize = res.getInteger(R.integer.config_allAppsBatchSize);

        android.os.Process.setThreadPriority(sWorkerThread.getThreadId(), android.os.Process.THREAD_PRIORITY_LOWEST);
    }

    public final void setCallbacks(Callbacks c) {
        synchronized (lock) {
            // A new WeakReference is made on each call; passing null gives a reference whose get()
            // is null, which the loader methods treat as having no callbacks.
            callbacks = new WeakReference<>(c);
        }
    }

    /**
     * Returns a mutable copy of the bitmap stored in column col, or null. A null blob throws on
     * data.length, and undecodable bytes make decodeByteArray return null so that copy throws;
     * both cases land in the catch.
     */
    private static Bitmap decodeCursorBitmap(final Cursor c, final int col) {
        Bitmap result = null;
        byte[] data = c.getBlob(col);
        try {
            Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, data.length);
            result = decoded.copy(decoded.getConfig(), true);
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * 将光标数据转为桌面图标的ShortcutInfo
     *
     * @param iconColumn //桌面图标的icon
     * @param titleColumn //桌面图标标题
     */
    ShortcutInfo createItemFromCursor(final Cursor c, final Context context,
            final int iconTypeColumn, final int packageNameColumn, final int resourceNameColumn,
            final int iconColumn, final int titleColumn) {

        // Builds a type-1 item. The icon source depends on iconTypeColumn: 0 tries the named
        // drawable from the given package, then the stored blob, then the default; 1 uses only the
        // blob and marks the icon custom when it decodes; any other value goes straight to the
        // default.
        Bitmap icon = null;
        final ShortcutInfo info = new ShortcutInfo();
        info.itemType = 1;
        info.title = c.getString(titleColumn);

        final int iconType = c.getInt(iconTypeColumn);
        switch (iconType) {
            case 0:
                final String packageName = c.getString(packageNameColumn);
                final String resourceName = c.getString(resourceNameColumn);
                final PackageManager packageManager = context.getPackageManager();
                info.customIcon = false;
                // Any failure, such as an unknown package or a resource name that getIdentifier
                // resolves to 0, is swallowed so that the blob and default fallbacks still run.
                try {
                    Resources resources = packageManager.getResourcesForApplication(packageName);
                    if (resources != null) {
                        final int id = resources.getIdentifier(resourceName, null, null);
                        icon = DrawableUtils.toBitmap(resources.getDrawable(id), context, resourceName.hashCode());
                    }
                } catch (Exception e) {
                }
                if (icon == null) {
                    icon = decodeCursorBitmap(c, iconColumn);
                }
                if (icon == null) {
                    icon = getDefaultIcon();
                    info.usingFallbackIcon = true;
                }

                break;
            case 1:
                icon = decodeCursorBitmap(c, iconColumn);

                if (icon == null) {
                    icon = getDefaultIcon();
                    info.customIcon = false;
                    info.usingFallbackIcon = true;
                } else {
                    info.customIcon = true;
                }

                break;
            default:
                icon = getDefaultIcon();
                info.usingFallbackIcon = true;
                info.customIcon = false;
                break;
        }
        info.setIcon(icon);
        return info;
    }

    static void deleteAllItems(Context context) {
        final ContentResolver cr = context.getContentResolver();
        // The selection matches every row whose screen is -1 or higher; the delete runs
        // synchronously on the caller's thread.
        cr.delete(LauncherSettings.FAVORITES_NO_NOTIFY_URI, "screen>=-1", null);
    }

    static void scheduleItemDelete(Context context, ItemInfo item) {
        // Only queued on the worker thread; the call returns before the row is gone.
        sWorkerHandler.post(new DeleteItemTask(context, item));
    }

    static void addItemToDatabase(Context context, ItemInfo item, long container,
            int screen, int cellX, int cellY, boolean notify) {
        // The position is set on the item before fillContentValues, so the inserted row carries
        // the new container, screen and cells.
        item.container = container;
        item.screen = screen;
        item.cellX = cellX;
        item.cellY = cellY;

        final ContentValues values = new ContentValues();
        final ContentResolver cr = context.getContentResolver();
        item.fillContentValues(values);
        // Runs synchronously on the caller's thread; notify chooses CONTENT_URI, otherwise
        // FAVORITES_NO_NOTIFY_URI is used.
        Uri result = cr.insert(notify ? LauncherSettings.CONTENT_URI
                : LauncherSettings.FAVORITES_NO_NOTIFY_URI, values);
        if (result != null) {
            // Expects the new row id as the second path segment of the returned URI, which the
            // provider builds by appending the row id; a non-numeric segment would make
            // Integer.parseInt throw.
            item.id = Integer.parseInt(result.getPathSegments().get(1));
        }
    }

    /**
     * Refreshes a shortcut from the given app (or from itself when no app is given)
     * and saves the item's position in the background.
     */
    void updateAndMoveItem(Context context, AppInfo appInfo, ItemInfo item) {
        // Passing shortcutInfo as the target makes createShortcutFromIntent overwrite this same
        // object rather than create a new one; the data intent only carries the three extras.
        if (item instanceof ShortcutInfo) {
            ShortcutInfo shortcutInfo = (ShortcutInfo) item;
            if (appInfo != null) {
                Intent data = new Intent();
                data.putExtra(Intent.EXTRA_SHORTCUT_INTENT, appInfo.intent);
                data.putExtra(Intent.EXTRA_SHORTCUT_NAME, appInfo.title);
                data.putExtra(Intent.EXTRA_SHORTCUT_ICON, appInfo.icon);
                createShortcutFromIntent(context, data, shortcutInfo);
            } else {
                // Without an app, the shortcut is rebuilt from its own intent, title and icon; if
                // that icon is a Bitmap, createShortcutFromIntent marks the shortcut customIcon.
                Intent data = new Intent();
                data.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutInfo.intent);
                data.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutInfo.title);
                data.putExtra(Intent.EXTRA_SHORTCUT_ICON, shortcutInfo.getIcon());
                createShortcutFromIntent(context, data, shortcutInfo);
            }
            // The save uses the item's current container and cells and the item's own screen.
            notifyItemMoved(context, shortcutInfo, shortcutInfo.screen);
        } else if (item instanceof UserFolder) {
            notifyItemMoved(context, item, item.screen);
        }
    }

    /**
     * Linear scan that compares each folder's container field, not its id, with folderId; returns
     * the first match, or null when there is none.
     */
    final UserFolder findFolder(long folderId) {
        final int N = folders.size();
        UserFolder folder;
        for (int i = 0; i < N; i++) {
            folder = (UserFolder) folders.get(i);
            if (folder.container == folderId) {
                return folder;
            }
        }
        return null;
    }

    /**
     * Creates a folder at the given position and saves it in the background.
     */
    final UserFolder addFolder(Context context, String folderName, AppContextMenuInfo info) {
        // folders gains the folder right away, without waiting for the background save.
        final UserFolder folderInfo = new UserFolder(context, folderName, folders);
        folderInfo.setIcon(defaultFolderIcon);
        folderInfo.screen = info.screen;
        folderInfo.cellX = info.cellX;
        folderInfo.cellY = info.cellY;
        folderInfo.createdTime = new Date().getTime();

        // The row is written later on the worker thread, so the caller gets the folder back before
        // the worker has written it.
        sWorkerHandler.post(new AddItemTask(this, context, folderInfo));
        folders.add(folderInfo);

        return folderInfo;
    }

    /**
     * 保存数据库快捷方式信息
     *
     * @param notSave 仅将快捷数据对象返回(克隆快捷方式)
     */
    final ShortcutInfo addShortcutFromSpec(Context context, Intent data,
            AppContextMenuInfo info, boolean notSave) {
        // A null target makes createShortcutFromIntent allocate a fresh ShortcutInfo.
        final ShortcutInfo shortcutInfo = createShortcutFromIntent(context, data, null);
        // -100 is the container that removeStaleItems and loadFromBackup treat as the workspace,
        // meaning not inside a folder.
        shortcutInfo.container = -100L;

        int screen = info.screen;
        int cellX = info.cellX;
        int cellY = info.cellY;
        // The screen and cells go only to AddItemTask and are never set on the returned info, so
        // with notSave the info keeps whatever position it was created with.
        if (!notSave) {
            sWorkerHandler.post(new AddItemTask(this, context, shortcutInfo, screen, cellX, cellY));
        }

        return shortcutInfo;
    }

    /**
     * Copies the container and cells into locals before posting, so the queued task receives the
     * values as they are at this call; the screen comes from the caller.
     */
    final void notifyItemMoved(Context context, ItemInfo item, final int screen) {
        int cellX = item.cellX;
        int cellY = item.cellY;
        long container = item.container;
        sWorkerHandler.post(new AddItemTask(this, context, item, container, screen, cellX, cellY));
    }

    /**
     * Writes synchronously on the caller's thread to the row addressed by item.id.
     */
    static void updateItemInDatabase(Context context, final ItemInfo item) {
        final ContentValues values = new ContentValues();
        final ContentResolver cr = context.getContentResolver();
        item.fillContentValues(values);
        cr.update(LauncherSettings.getFavoriteUri(item.id), values, null, null);
    }

    /**
     * Unlike updateItemInDatabase, this only queues the delete; the URI is built now from the
     * current item.id.
     */
    static void deleteItemFromDatabase(Context context, ItemInfo item) {
        final ContentResolver cr = context.getContentResolver();
        final Uri uriToDelete = LauncherSettings.getFavoriteUri(item.id);
        sWorkerHandler.post(new DeleteItemTask(cr, uriToDelete));
    }

    /**
     * Reconciles loadedItems with the folders after a restore. Workspace items
     * (container -100) are left alone. Every other item is attached to the folder whose container
     * equals its own. When no folder matches, the item is deleted from the database and from
     * loadedItems. A match with a locked folder instead deletes that folder's row and drops the
     * item. A second pass then deletes every folder left with no items.
     */
    final void removeStaleItems(Context context) {
        int N = loadedItems.size();
        ItemInfo storedItem;
        UserFolder folderInfo;

        // i and N both step back whenever an item is removed, so the element that shifts into slot
        // i is not skipped. Example: loadedItems [A at -100, B in container 5, C in container 9]
        // with one folder of container 5. A is skipped and B joins the folder. C matches no
        // folder, so it is deleted and removed; i drops back to 1 and N to 2, and the loop ends.
        for (int i = 0; i < N; ++i) {
            storedItem = (ItemInfo) loadedItems.get(i);

            if (storedItem.container != -100L) {
                // Check if it's in one of the folders
                int M = folders.size();
                int j;
                for (j = 0; j < M; ++j) {
                    folderInfo = (UserFolder) folders.get(j);
                    if (folderInfo.container == storedItem.container) {
                        if (folderInfo.isLocked()) {
                            deleteItemFromDatabase(context, folderInfo);
                            if (loadedItems.remove(storedItem)) {
                                i--;
                                N--;
                            }
                        } else {
                            // Move the item into the folder
                            folderInfo.addItem((ShortcutInfo) storedItem);
                        }

                        // Breaking leaves j below folders.size(), so the no-match branch below is
                        // skipped in both the locked and the unlocked case.
                        break;
                    }
                }

                // j reaches folders.size() only when the scan found no folder with this container.
                if (j >= folders.size()) {
                    deleteItemFromDatabase(context, storedItem);
                    if (loadedItems.remove(storedItem)) {
                        i--;
                        N--;
                    }
                }
            }
        }

        // The second pass runs after every item has been attached, so getItemCount reflects the
        // restored contents; i and N step back on each removal, as in the first pass.
        N = folders.size();
        for (int i = 0; i < N; i++) {
            folderInfo = (UserFolder) folders.get(i);
            if (folderInfo.getItemCount() <= 0) {
                deleteItemFromDatabase(context, folderInfo);
                workspaceItems.remove(folderInfo);

                if (folders.remove(folderInfo)) {
                    N--;
                    i--;
                }

            }
        }
    }

    private Bitmap getDefaultIcon() {
        // Returns a mutable copy, so callers can change their icon without affecting the shared
        // placeholder.
        return defaultIcon.copy(defaultIcon.getConfig(), true);
    }

    /**
     * Icon precedence: a Bitmap in EXTRA_SHORTCUT_ICON (marked custom), then
     * EXTRA_SHORTCUT_ICON_RESOURCE, then a copy of the default icon. A passed-in info is reused,
     * and its icon, title, intent, customIcon and iconResource are overwritten, and its installTime
     * with that of the intent's app, if loaded. usingFallbackIcon is only ever set to true here,
     * never cleared.
     */
    public final ShortcutInfo createShortcutFromIntent(Context context, Intent data,
                                                           ShortcutInfo info) {
        // data must carry EXTRA_SHORTCUT_INTENT, because getComponent is always called on it near
        // the end, and hashCode is called on it when a Bitmap icon is given.
        Intent intent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        String name = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
        Bitmap icon = null;
        boolean customIcon = false;
        Intent.ShortcutIconResource iconResource = null;

        Parcelable bitmap = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
        // Only a Bitmap counts here; a null or any other Parcelable in EXTRA_SHORTCUT_ICON falls
        // through to the resource path.
        if (bitmap != null && bitmap instanceof Bitmap) {
            icon = DrawableUtils.toBitmap(new BitmapDrawableWrapper((Bitmap) bitmap), context, intent.hashCode());
            customIcon = true;
        } else {
            Parcelable extra = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
            if (extra != null && extra instanceof Intent.ShortcutIconResource) {
                // iconResource is assigned before the lookup, so when loading fails it is still
                // stored on info even though no icon came from it.
                try {
                    iconResource = (Intent.ShortcutIconResource) extra;
                    final PackageManager packageManager = context.getPackageManager();
                    Resources resources = packageManager.getResourcesForApplication(
                            iconResource.packageName);
                    final int id = resources.getIdentifier(iconResource.resourceName, null, null);
                    icon = DrawableUtils.toBitmap(resources.getDrawable(id), context, iconResource.resourceName.hashCode());
                } catch (Exception e) {
                    Logger.printWithLevel(Log.WARN, TAG, "Could not load shortcut icon: " + extra);
                }
            }
        }

        if (info == null) {
            info = new ShortcutInfo();
        }

        if (icon == null) {
            icon = getDefaultIcon();
            info.usingFallbackIcon = true;
        }
        info.setIcon(icon);
        info.title = name;
        info.intent = intent;
        info.customIcon = customIcon;
        info.iconResource = iconResource;
        // installTime is copied only when allAppsList knows the component; otherwise a reused info
        // keeps its previous value.
        AppInfo app = allAppsList.findApp(intent.getComponent());
        if (app != null) {
            info.installTime = app.installTime;
        }
        return info;
    }

    /* 解析快捷方式 */
    public final ShortcutInfo resolveShortcut(final PackageManager pm, final Intent intent) {
        // With no cursor, the -1 column indexes are never read.
        return resolveShortcutWithCursor(pm, intent, null, -1, -1);
    }

    /**
     * intent转为ShortcutInfo
     *
     * @param c 光标
     * @param iconIndex 桌面图标在光标中的index
     * @param titleIndex 桌面图标标题在光标中的index
     * @return null if the intent has no component.
     */
    public final ShortcutInfo resolveShortcutWithCursor(final PackageManager pm, final Intent intent,
            final Cursor c, final int iconIndex, final int titleIndex) {
        Bitmap icon = null;
        final ShortcutInfo info = new ShortcutInfo();

        // Only support intents with a component
        ComponentName componentName = intent.getComponent();
        if (componentName == null) {
            return null;
        }

        // Icon order is the icon cache for the resolved activity, then the cursor blob, then the
        // default. Title order is the activity label, then the cursor title, then the activity
        // class name, so the title ends up non-null.
        ResolveInfo resolveInfo = pm.resolveActivity(intent, 0);
        if (resolveInfo != null) {
            icon = iconCache.getIcon(componentName, resolveInfo);
        }
        // the db
        if (icon == null) {
            if (c != null) {
                icon = decodeCursorBitmap(c, iconIndex);
            }
        }
        // the fallback icon
        if (icon == null) {
            icon = getDefaultIcon();
            info.usingFallbackIcon = true;
        }
        info.setIcon(icon);

        if (resolveInfo != null) {
            info.title = resolveInfo.activityInfo.loadLabel(pm);
        }

        // from the db
        if (info.title == null) {
            if (c != null) {
                    info.title =  c.getString(titleIndex);
                }
        }
        // fall back to the class name of the activity
        if (info.title == null) {
            info.title = componentName.getClassName();
        }
        // Type 0, whereas createItemFromCursor sets type 1.
        info.itemType = 0;

        return info;
    }

    public final void cancelLoaderTask() {
        synchronized (lock) {
            if (loaderTask != null) {
                // Only signals the task; loaderTask keeps pointing at it until the next restart
                // replaces it.
                loaderTask.stop();
            }
        }
    }

    final void removeFolder(Context context, UserFolder folder) {
        final ContentResolver cr = context.getContentResolver();

        // Remove it from the database

        final Uri uriToDelete = LauncherSettings.getFavoriteUri(folder.id);
        // The row delete is queued, while the folder leaves folders at once; workspaceItems is not
        // touched here.
        sWorkerHandler.post(new DeleteItemTask(cr, uriToDelete));

        folders.remove(folder);
    }

    /**
     * Refreshes a shortcut's icon from the icon cache and saves it when the icon
     * is neither custom nor the fallback.
     */
    final void saveShortcutIcon(Context context, ShortcutInfo info, Cursor shortcutsCursor,
    		   int iconIndex) {
    	// Custom and fallback icons are neither refreshed nor written.
    	if (!info.customIcon && !info.usingFallbackIcon) {
    		byte[] data = shortcutsCursor.getBlob(iconIndex);
    		if (data != null) {
    			try {
    				// The decoded bitmap is discarded; decoding only gates applyIconCache, which
    				// is skipped if it throws. The row is updated either way.
    				BitmapFactory.decodeByteArray(data, 0, data.length);
    				info.applyIconCache(iconCache);
    			} catch (Exception e) {
    			}
    		}
    		Logger.printWithLevel(Log.DEBUG, TAG, "going to save icon bitmap for info=" + info);
    		updateItemInDatabase(context, info);
    	}
    }

    /**
     * Call from the handler for ACTION_PACKAGE_ADDED, ACTION_PACKAGE_REMOVED,
     * ACTION_PACKAGE_CHANGED and ACTION_DATE_CHANGED.
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        Logger.printWithLevel(Log.DEBUG, TAG, "onReceive intent=" + intent);

        final String action = intent.getAction();
        if (Intent.ACTION_PACKAGE_CHANGED.equals(action)
                || Intent.ACTION_PACKAGE_REMOVED.equals(action)
                || Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            // For these actions getData() is dereferenced, and the package name is taken from the
            // URI's scheme-specific part.
            final String packageName = intent.getData().getSchemeSpecificPart();
            final boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);

            int op = 0;
            if (packageName == null || packageName.length() == 0) {
                // they sent us a bad intent
                return;
            }

            // Mapping: CHANGED gives 2; REMOVED gives 3, or 0 when replacing; ADDED gives 1, or 2
            // when replacing, the same as CHANGED.
            if (Intent.ACTION_PACKAGE_CHANGED.equals(action)) {
                op = 2;
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                if (!replacing) {
                    op = 3;
                }
                // else, we are replacing the package, so a PACKAGE_ADDED will be sent
                // later, we will update the package at this time
            } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                if (!replacing) {
                    op = 1;
                } else {
                    op = 2;
                }
            }

            // op stays 0 only for a removal that is part of a replace, which posts nothing.
            if (op != 0) {
                postLoaderMessage(new PackageUpdateTask(this, op, new String[] { packageName }));
            }
        } else if (Intent.ACTION_DATE_CHANGED.equals(action)) {
            // A date change affects no single package, so the package list is null.
            postLoaderMessage(new PackageUpdateTask(this, 5, null));
        }
    }

    public final void dumpState() {
        Logger.printWithLevel(Log.DEBUG, TAG, "callbacks=" + callbacks);

        AppInfo.dump(TAG, "mAllAppsList.data", allAppsList.data);
        AppInfo.dump(TAG, "mAllAppsList.added", allAppsList.added);
        AppInfo.dump(TAG, "mAllAppsList.removed", allAppsList.removed);
        AppInfo.dump(TAG, "mAllAppsList.modified", allAppsList.modified);

        Logger.printWithLevel(Log.DEBUG, TAG, "mItems size=" + workspaceItems.size());

        if (loaderTask != null) {
            loaderTask.dumpState();
        } else {
            Logger.printWithLevel(Log.DEBUG, TAG, "mLoaderTask=null");
        }
    }

    /**
     * Restarts the loader to back the layout up (LOAD_TYPE_BACKUP).
     */
    public final void backupWorkspace(Context context) {
        // Returns without starting anything when the callbacks are gone; the old task is stopped
        // and the new one posted under lock, so concurrent restarts replace loaderTask one at a
        // time.
        synchronized (lock) {
            if (callbacks == null || callbacks.get() == null) {
                return;
            }

            if (loaderTask != null) {
                loaderTask.stop();
            }

            loaderTask = new LoaderTask(this, context, false, LOAD_TYPE_BACKUP);
            sWorkerHandler.post(loaderTask);
        }
    }

    /**
     * Emptiness is tested with isEmpty(), whereas removeStaleItems tests getItemCount() <= 0.
     */
    public final boolean removeFolderIfEmpty(Context context, UserFolder folder) {
        if (folder.isEmpty()) {
            removeFolder(context, folder);
            return true;
        }
        return false;
    }

    /**
     * Replaces the in-memory model with items restored from the backup file. When nothing is
     * restored, no list, table or loader is touched. Otherwise folders (type 2) move from
     * loadedItems into folders and workspaceItems, and unknown types are dropped. Shortcuts
     * (types 0 and 1) stay in loadedItems so removeStaleItems can place the ones inside folders;
     * those with container -100 are also added to workspaceItems.
     */
    public final void loadFromBackup(Context context) {
        boolean doReload = false;
        // Cleared first so that entries from an earlier restore do not mix with this one.
        loadedItems.clear();

        // A backup that can't be read whole restores nothing.
        if (!ItemDataBackup.restoreItems(context, ".ralvoto_launcher_backup", "item", loadedItems)) {
            loadedItems.clear();
        }

        if (loadedItems.size() > 0) {
            workspaceItems.clear();
            folders.clear();
            doReload = true;

            ItemInfo item;
            UserFolder folder;

            // size() is read again on each pass, and i steps back after a removal, so the element
            // that shifts into slot i is still visited. Example: for [F of type 2, S of type 0], F
            // moves to folders at i=0 and is removed, i becomes -1 and then 0, and S is checked
            // next.
            for (int i = 0; i < loadedItems.size(); i ++) {
                item = (ItemInfo) loadedItems.get(i);
                switch (item.itemType) {
                    case 0:
                    case 1:
                        if (item.container == -100L) {
                            workspaceItems.add(item);
                        } else {
                            Logger.printWithLevel(Log.DEBUG, TAG, "==========loadDataFromXml     folder shortcut====" + item.container);
                        }
                        break;

                    case 2:
                        folder = (UserFolder) item;
                        // Restored folders all get the shared folder icon.
                        folder.setIcon(defaultFolderIcon);
                        folders.add(folder);
                        workspaceItems.add(item);
                        if (loadedItems.remove(item)) {
                            i--;
                        }

                        break;
                    default:
                        // 未知元素类型, 直接删除
                        // Remove it from the list of items, index should not increase
                        if (loadedItems.remove(item)) {
                            i--;
                        }

                        break;
                }
            }

            ContentResolver cr = context.getContentResolver();
            ContentValues values = new ContentValues();

            // remove old applock items
            cr.delete(AppLockContract.CONTENT_URI, null, null);

            String pkgName;
            String clsName;

            // After the first pass only types 0 and 1 remain, so the ShortcutInfo casts hold; the
            // table, emptied above, ends up with one pkgName/className row for each shortcut that
            // has lockState 1 and a component.
            for (int i = 0; i < loadedItems.size(); i++) {
                item = (ItemInfo) loadedItems.get(i);
                if ((item.lockState == 1)
                        && ((ShortcutInfo)item).intent.getComponent() != null) {
                    pkgName = ((ShortcutInfo)item).intent.getComponent().getPackageName();
                    clsName = ((ShortcutInfo)item).intent.getComponent().getClassName();
                    values.clear();
                    values.put("pkgName", pkgName);
                    values.put("className", clsName);
                    cr.insert(AppLockContract.CONTENT_URI, values);
                }
            }

            // Runs after folders has been filled, so the shortcuts that belong inside folders can
            // be attached.
            removeStaleItems(context);
        }

        // The model has already been replaced by now; if the callbacks are gone, the method
        // returns without calling onDataChanged or posting a loader.
        if (doReload) {
            synchronized (lock) {
                if (callbacks == null || callbacks.get() == null) {
                    return;
                }
                if (loaderTask != null) {
                    loaderTask.stop();
                }
                // onDataChanged runs with the lock held, before the workspace loader is posted.
                this.callbacks.get().onDataChanged();

                loaderTask = new LoaderTask(this, context, false, LOAD_TYPE_WORKSPACE);
                sWorkerHandler.post(loaderTask);
            }
        }
    }

    /**
     * Restarts the loader to reset the layout (LOAD_TYPE_ALL_APPS).
     */
    public final void resetWorkspace(Context context) {
        synchronized (lock) {
            if (callbacks == null || callbacks.get() == null) {
                return;
            }

            if (loaderTask != null) {
                loaderTask.stop();
            }

            loaderTask = new LoaderTask(this, context, false, LOAD_TYPE_ALL_APPS);
            sWorkerHandler.post(loaderTask);
        }
    }

    /**
     * Package updates share the loader's worker queue, so they run after any loader already
     * posted.
     */
    static private void postLoaderMessage(PackageUpdateTask task) {
         sWorkerHandler.post(task);
    }

    public final void startLoader(Context context, boolean isLaunching) {
        synchronized (lock) {
            Logger.printWithLevel(Log.DEBUG, TAG, "startLoader isLaunching=" + isLaunching);
            if (callbacks == null || callbacks.get() == null) {
                // this can happen if the activity was destroyed
                return;
            }

            // The launching flag carries over from the task being replaced, so a restart during
            // launch still runs as a launch.
            if (loaderTask != null) {
                if (loaderTask.isLaunchingFlag()) {
                    isLaunching = true;
                }

                loaderTask.stop();
            }

            loaderTask = new LoaderTask(this, context, isLaunching, MODE_NORMAL);
            sWorkerHandler.post(loaderTask);
        }
    }
}
