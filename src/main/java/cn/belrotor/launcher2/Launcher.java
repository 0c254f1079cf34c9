package cn.belrotor.launcher2;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import cn.belrotor.fmquicksearch.ui.SearchView;

import mobi.ralvoto.launcher.for21.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The home screen: the workspace of desktop pages and the dock, bound to the model. The model
 * loads the items and calls back (Callbacks); icons are made and placed here.
 */
public class Launcher extends CommonActivity implements Callbacks, View.OnClickListener,
		View.OnLongClickListener, SensorEventListener {

	/** Columns and rows of a desktop page; the workspace reads them when it is built. */
	static int cellCountX;
	static int cellCountY;
	/** The most desktop pages the workspace makes. */
	static int maxScreenCount;
	/** Stored screens: the dock (0) and the pages (1..maxScreenCount). */
	static int screenCount;
	/** Row stride of the item order (LauncherItemComparator). */
	static int columnCount;
	/** Edit mode: the icons jiggle, and a touch picks one up. */
	static boolean editMode;
	/** The task screen's switch bar page can't be reached while this is set. */
	static boolean switchbarHidden;
	private static int currentScreen;

	Workspace workspace;
	LayoutInflater inflater;
	boolean workspaceReady;
	/** The menu dialog (id 1) is showing; LauncherDialogHandler keeps it. */
	boolean menuDialogShowing;

	private LauncherModel model;
	private IconCache iconCache;
	private DragLayer dragLayer;
	private TaskView taskView;
	private HomeKeyReceiver homeKeyReceiver;
	private boolean scrollLocked;
	/** The last close-system-dialogs closed something; the HOME intent that follows raises nothing. */
	private boolean homeClosedSomething;
	/** The icon order last applied; null until the first resume reads it. */
	private String iconSort;

	private UserFolder openFolder;
	private View openFolderView;
	private CellLayout openFolderLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Resources res = getResources();
		cellCountX = res.getInteger(R.integer.desktop_CellX);
		cellCountY = res.getInteger(R.integer.desktop_CellY);
		maxScreenCount = res.getInteger(R.integer.maxScreen);
		// One more than the pages, because stored screen 0 is the dock.
		screenCount = maxScreenCount + 1;
		columnCount = cellCountX;

		LauncherApplication app = (LauncherApplication) getApplication();
		model = app.launcherModel;
		iconCache = app.iconCache;
		model.setCallbacks(this);

		inflater = getLayoutInflater();
		setContentView(R.layout.launcher);

		dragLayer = (DragLayer) findViewById(R.id.drag_layer);
		workspace = (Workspace) findViewById(R.id.workspace);

		DragController dragController = DragController.getInstance();
		dragController.setLauncher(this);
		dragLayer.setDragController(dragController);
		workspace.setDragController(dragController);
		workspace.setLauncher(this);
		workspace.setOnLongClickListener(this);
		taskView = (TaskView) findViewById(R.id.taskScreen);
		if (workspace.getSearchBar() instanceof SearchView) {
			((SearchView) workspace.getSearchBar()).setLauncher(this);
		}

		homeKeyReceiver = new HomeKeyReceiver(this);
		// Home is seen here as a close-system-dialogs broadcast. It is unregistered in onDestroy.
		registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		// A shake while dragging carries the icon to the next page (unless turned off in settings).
		if (getSharedPreferences("home_settings", MODE_PRIVATE).getBoolean("sensor_switch", true)) {
			SensorManager sensors = (SensorManager) getSystemService(SENSOR_SERVICE);
			sensors.registerListener(this, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_UI);
		}

		AboutUs.setLauncher(this);
		// register queries at once and refreshes, which walks the workspace screens, so the
		// workspace must already be found.
		MissedCallCounter.getInstance().register(this, missedCallsBadge);

		// Comes last, because the callbacks use the workspace, task view and listeners set up
		// above.
		model.startLoader(this, true);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ProfilerHelper.onStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ProfilerHelper.onResume(this);
		readSettings();
	}

	@Override
	protected void onPause() {
		super.onPause();
		ProfilerHelper.onPause(this);
	}

	/**
	 * Acts on what Settings left in home_settings: a backup to write, a backup to restore, a
	 * reset, or a new icon order ("0" none, "1" item order, "2" score).
	 */
	private void readSettings() {
		SharedPreferences prefs = getSharedPreferences("home_settings", MODE_PRIVATE);
		// Each flag is reset and committed before its action runs, so a later resume does not
		// repeat it.
		if ("1".equals(prefs.getString("settings_backup", "0"))) {
			prefs.edit().putString("settings_backup", "0").commit();
			model.backupWorkspace(this);
		}
		if (prefs.getLong("settings_restore", -1) != -1) {
			prefs.edit().putLong("settings_restore", -1).commit();
			model.loadFromBackup(this);
		}
		if ("1".equals(prefs.getString("settings_reset", "0"))) {
			prefs.edit().putString("settings_reset", "0").commit();
			model.resetWorkspace(this);
		}
		String sort = prefs.getString("icon_sort", "0");
		// On the first resume iconSort is null: the order is only recorded, not applied.
		if (iconSort != null && !iconSort.equals(sort)) {
			AppListCallback sorter = "1".equals(sort) ? new ItemOrderSorter(this)
					: "2".equals(sort) ? new ScoreSorter(this) : new NoSortOrder(this);
			// The scores count the launches made since the apps were loaded too.
			new ApplicationScore(this).computeScores(model.allAppsList.data);
			// Items are detached, reordered and reattached in this order.
			workspace.detachAllItems();
			workspace.reorderAll(sorter);
			workspace.reattachItems();
		}
		iconSort = sort;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(homeKeyReceiver);
		((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(this);
		MissedCallCounter.getInstance().unregister();
		model.cancelLoaderTask();
		// The loader is cancelled before the callbacks are cleared.
		model.setCallbacks(null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			// The Menu key is consumed even while the menu is showing, and it does not open the
			// menu a second time.
			if (!menuDialogShowing) {
				showDialog(1);
			}
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A home screen stays on Back: it only closes what is open.
			if (taskView.getVisibility() == View.VISIBLE) {
				taskView.hide();
			} else if (editMode || openFolder != null) {
				// Both calls do nothing when there is nothing to close, so they can run together.
				closeFolder();
				exitEditMode();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Dialog 1 is the menu. */
	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == 1) {
			return new LauncherDialogHandler(this).createDialog();
		}
		return super.onCreateDialog(id);
	}

	/** The wallpaper choice, in which the launcher's own WallpaperChooser is one entry. */
	void chooseWallpaper() {
		startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER),
				getString(R.string.chooser_wallpaper)));
	}

	void openSettings() {
		startActivity(new Intent(this, Settings.class));
	}

	LauncherModel getModel() {
		return model;
	}

	static boolean isEditMode() {
		return editMode;
	}

	static boolean isDragModeEnabled() {
		return editMode;
	}

	static void setCurrentScreen(int screen) {
		currentScreen = screen;
	}

	/** Drag to a neighbouring page (edge hold or shake) is off while this is set. */
	boolean isWorkspaceLocked() {
		return scrollLocked;
	}

	boolean isLocked() {
		return scrollLocked;
	}

	boolean isScrollLocked() {
		return scrollLocked;
	}

	/**
	 * Makes an icon back into a blank pool icon of the folder.
	 */
	static void recycleIcon(BubbleTextView icon) {
		icon.setTag(null);
		icon.exitEditState();
		icon.clearAnimation();
		((CellLayout.LayoutParams) icon.getLayoutParams()).needsRefresh = false;
	}

	/** An upward swipe shows the search page. */
	void showSearch() {
		workspace.snapToScreen(-1);
	}

	/**
	 * Home pressed on the home screen (not bringing it to the front) while the default page shows
	 * with nothing open raises the task screen from under the desktop; Home while it is up lowers it.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (taskView.getVisibility() == View.VISIBLE) {
			taskView.hide();
		} else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) == 0 && workspace.isDefaultScreen()
				&& !homeClosedSomething && !menuDialogShowing && openFolder == null && !editMode) {
			taskView.show(workspace.captureWallpaperBitmap(), workspace.getCellMetrics());
		} else {
			// Otherwise Home closes what is open and goes back to the default page.
			closeSystemDialogs();
			workspace.goToHomeScreen();
		}
		// Cleared after each HOME intent, so it affects only the one that follows a close.
		homeClosedSomething = false;
	}

	/** TaskViewAnimationListener: the task screen is down and gone. */
	void onTaskViewHidden() {
	}

	/** The Home key and other system dialogs close the menu, the folder and the edit mode. */
	public void closeSystemDialogs() {
		// Read before closing, because closing clears the menu, folder and edit states it tests.
		homeClosedSomething = menuDialogShowing || openFolder != null || editMode;
		if (menuDialogShowing) {
			dismissDialog(1);
		}
		closeFolder();
		exitEditMode();
	}

	private void exitEditMode() {
		if (editMode) {
			editMode = false;
			workspace.refreshScreens();
			workspace.saveItemPositions();
			workspace.removeEmptyScreens();
		}
	}

	// ---- icons

	BubbleTextView createIcon() {
		BubbleTextView icon = (BubbleTextView) inflater.inflate(R.layout.application, null, false);
		icon.setOnClickListener(this);
		icon.setOnLongClickListener(this);
		return icon;
	}

	void bindShortcut(BubbleTextView icon, ShortcutInfo info) {
		icon.setTag(info);
		icon.setText(info.title);
		Bitmap bitmap = info.loadIcon(iconCache);
		// Reads the count the counter cached. No call log query happens here.
		int missedCalls = MissedCallCounter.getInstance().getMissedCount();
		if (missedCalls > 0 && isDialer(info)) {
			bitmap = drawMissedCalls(bitmap, missedCalls);
		}
		icon.setCompoundDrawablesWithIntrinsicBounds(null,
				new BitmapDrawableWrapper(bitmap), null, null);
	}

	/** The dialer: the dial shortcut, or an app of the package that answers ACTION_DIAL. */
	private boolean isDialer(ShortcutInfo info) {
		Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"));
		if (info.intent == null) {
			return false;
		}
		if (ShortcutRegistry.matchesIntent(dial, info.intent)) {
			return true;
		}
		ResolveInfo dialer = getPackageManager().resolveActivity(dial, 0);
		ComponentName component = info.intent.getComponent();
		// False when nothing answers ACTION_DIAL or the shortcut's intent has no explicit
		// component.
		return dialer != null && component != null
				&& component.getPackageName().equals(dialer.activityInfo.packageName);
	}

	/** The count on its badge (icon_shuzi1 for one digit, icon_shuzi2 for more), top right. */
	private Bitmap drawMissedCalls(Bitmap icon, int count) {
		// Drawn on a mutable ARGB_8888 copy, so the icon passed in is not changed.
		Bitmap badged = icon.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(badged);
		Drawable badge = getResources().getDrawable(count < 10 ? R.drawable.icon_shuzi1 : R.drawable.icon_shuzi2);
		int w = badge.getIntrinsicWidth();
		int h = badge.getIntrinsicHeight();
		badge.setBounds(badged.getWidth() - w, 0, badged.getWidth(), h);
		badge.draw(canvas);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		paint.setTextSize(h * 0.7f);
		paint.setTextAlign(Paint.Align.CENTER);
		// ascent is negative, so (h - ascent - descent)/2 puts the baseline where the text is
		// centred in the badge height.
		canvas.drawText(String.valueOf(count), badged.getWidth() - w / 2f,
				(h - paint.ascent() - paint.descent()) / 2f, paint);
		return badged;
	}

	/** MissedCallCounter counted the missed calls anew: the dialer's icons show the count. */
	private final Refreshable missedCallsBadge = new Refreshable() {
		public void refresh() {
			// Index -1 is the dock (stored screen 0 minus one), then the pages.
			for (int screen = -1; screen < workspace.getScreenCount(); screen++) {
				CellLayout layout = workspace.getScreen(screen);
				for (int i = 0; i < layout.getChildCount(); i++) {
					View view = layout.getChildAt(i);
					if (view.getTag() instanceof ShortcutInfo && isDialer((ShortcutInfo) view.getTag())) {
						bindShortcut((BubbleTextView) view, (ShortcutInfo) view.getTag());
					}
				}
			}
		}
	};

	void bindFolder(BubbleTextView icon, UserFolder folder) {
		if (folder.getIcon() == null) {
			folder.setIcon(model.defaultFolderIcon);
		}
		icon.setTag(folder);
		icon.setText(folder.title);
		icon.setCompoundDrawablesWithIntrinsicBounds(null,
				new BitmapDrawableWrapper(folder.getThumbnail()), null, null);
	}

	private View createItemView(ItemInfo item) {
		BubbleTextView icon = createIcon();
		if (item instanceof UserFolder) {
			bindFolder(icon, (UserFolder) item);
		} else {
			bindShortcut(icon, (ShortcutInfo) item);
		}
		return icon;
	}

	/**
	 * Gives each app an icon in the first free cell from the current page on, and saves it.
	 */
	private void addApps(ArrayList apps) {
		for (int i = 0; i < apps.size(); i++) {
			AppInfo app = (AppInfo) apps.get(i);
			// slot[0] is the page and slot[1] the cell. A negative page means no free cell, and
			// the rest of the apps get no icon.
			int[] slot = workspace.findEmptyCell();
			int page = slot[0];
			if (page < 0) {
				break;
			}
			int[] grid = workspace.getScreen(page).cellToGrid(slot[1]);
			AppContextMenuInfo position = new AppContextMenuInfo();
			// Stored screens are the page plus one, because 0 is the dock.
			position.screen = page + 1;
			position.cellX = grid[0];
			position.cellY = grid[1];

			Intent data = new Intent();
			data.putExtra(Intent.EXTRA_SHORTCUT_INTENT, app.intent);
			data.putExtra(Intent.EXTRA_SHORTCUT_NAME, app.title == null ? null : app.title.toString());
			data.putExtra(Intent.EXTRA_SHORTCUT_ICON, app.icon);
			ShortcutInfo info = model.addShortcutFromSpec(this, data, position, false);
			// The position is copied onto the returned item before its view is placed from it.
			info.screen = position.screen;
			info.cellX = position.cellX;
			info.cellY = position.cellY;
			workspace.addInScreen(createItemView(info), page, info.cellX, info.cellY);
		}
	}

	/**
	 * The icon views of the pages and the dock whose tag is the item.
	 */
	private View findItemView(ItemInfo item) {
		for (int screen = -1; screen < workspace.getScreenCount(); screen++) {
			CellLayout layout = workspace.getScreen(screen);
			for (int i = 0; i < layout.getChildCount(); i++) {
				View view = layout.getChildAt(i);
				// Matched by identity, not equals.
				if (view.getTag() == item) {
					return view;
				}
			}
		}
		return null;
	}

	public void onSensorChanged(SensorEvent event) {
		workspace.handleShake(event);
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public void onClick(View v) {
		Object tag = v.getTag();
		// A corner press in edit mode never launches or opens anything. Folders and items inside a
		// folder are left in place.
		if (editMode && v instanceof BubbleTextView && ((BubbleTextView) v).isCornerPressed()) {
			// The corner badge (DELETE) takes a shortcut off a page or the dock.
			if (tag instanceof ShortcutInfo && !(v.getParent() instanceof FolderLayout)) {
				CellLayout layout = (CellLayout) v.getParent();
				layout.removeCellView(v);
				layout.getMovedCount();
				LauncherModel.deleteItemFromDatabase(this, (ShortcutInfo) tag);
			}
			return;
		}
		if (tag instanceof UserFolder) {
			openFolder((UserFolder) tag, v);
		} else if (tag instanceof ShortcutInfo) {
			Intent intent = ((ShortcutInfo) tag).intent;
			// Each launch is a row of userclicks, which ApplicationScore counts.
			ContentValues click = new ContentValues();
			click.put("intent", intent.toUri(0));
			click.put("package", intent.getComponent() == null ? null : intent.getComponent().getPackageName());
			click.put("clickTime", System.currentTimeMillis());
			getContentResolver().insert(UserClicksContract.userClicksUriNoNotify, click);
			startWithAppLock(intent);
		}
	}

	/**
	 * A long press on an icon starts the edit mode and picks the icon up.
	 */
	public boolean onLongClick(View v) {
		// A press on an icon is handled through its parent cell layout.
		if (!(v instanceof CellLayout)) {
			v = (View) v.getParent();
		}
		if (!(v instanceof CellLayout) || !workspace.isLongPressPending()) {
			return false;
		}
		CellLayout layout = (CellLayout) v;
		AppContextMenuInfo info = layout.getTag();
		if (info == null || info.targetView == null) {
			return false;
		}
		// Set before startDrag, so the drag runs in edit mode.
		editMode = true;
		workspace.startDrag(info, layout);
		return true;
	}

	// ---- folders

	void openFolder(UserFolder folder, View iconView) {
		// Only one folder can be open, so a second open is ignored.
		if (openFolder != null) {
			return;
		}
		CellLayout parent = (CellLayout) iconView.getParent();
		openFolder = folder;
		openFolderView = iconView;
		openFolderLayout = parent;
		// x is taken out of the workspace's horizontal scroll. y has no scroll term.
		int x = iconView.getLeft() + parent.getLeft() - workspace.getScrollX();
		int y = iconView.getTop() + parent.getTop();
		workspace.openFolder(folder, workspace.captureBackground(), x, y);
	}

	void closeFolder() {
		if (openFolder == null) {
			return;
		}
		final UserFolder folder = openFolder;
		final View view = openFolderView;
		final CellLayout layout = openFolderLayout;
		// Cleared at once, so while the close animation runs, Back, Home and openFolder see no
		// folder open.
		openFolder = null;
		openFolderView = null;
		openFolderLayout = null;
		workspace.runAfterAnimation(new Runnable() {
			public void run() {
				workspace.closeFolder(folder, view, layout);
				// Out of edit mode, the cells that the close shifted are saved now.
				if (!editMode) {
					workspace.saveItemPositions();
				}
				// Its title may have been edited; a folder that went away is not saved.
				if (folder.getItemCount() > 0) {
					LauncherModel.updateItemInDatabase(Launcher.this, folder);
				}
			}
		});
	}

	/**
	 * A new folder left with one item becomes that shortcut again, in the folder's cell.
	 */
	void replaceFolderWithShortcut(BubbleTextView folderView, ShortcutInfo item) {
		bindShortcut(folderView, item);
		// -100 is the desktop container.
		item.container = -100;
		model.notifyItemMoved(this, item, item.screen);
	}

	void onFolderItemAdded(ShortcutInfo item, UserFolder folder) {
		// An item with id -1 has no row, so there is nothing to update.
		if (item.id != -1) {
			LauncherModel.updateItemInDatabase(this, item);
		}
	}

	void onFolderItemRemoved(ShortcutInfo item, UserFolder folder) {
		if (item.id != -1) {
			LauncherModel.updateItemInDatabase(this, item);
		}
	}

	// ---- Callbacks

	public void onDataChanged() {
	}

	/** Worker thread: the items are put in page and cell order, in which they are added. */
	public void onWorkspaceItemsLoaded(ArrayList items) {
		// Sorted before binding, in the order bindItems adds them.
		Collections.sort(items, new LauncherItemComparator(this));
	}

	public void onAllAppsLoadStarted() {
	}

	public void onAllAppsLoadFinished() {
	}

	public void startBinding() {
		workspaceReady = false;
		for (int screen = -1; screen < workspace.getScreenCount(); screen++) {
			workspace.getScreen(screen).removeAllCells();
		}
	}

	public void bindItems(ArrayList items, int start, int end) {
		for (int i = start; i < end; i++) {
			ItemInfo item = (ItemInfo) items.get(i);
			// Stored screen minus one: the dock (0) goes to index -1.
			workspace.addInScreen(createItemView(item), item.screen - 1, item.cellX, item.cellY);
		}
	}

	public void finishBinding() {
		workspaceReady = true;
		// Runs only after all items are bound, so pages that get items are kept.
		workspace.removeEmptyScreens();
	}

	public void bindItem(ShortcutInfo item, String title, boolean refreshIcon) {
		View view = findItemView(item);
		if (view instanceof BubbleTextView) {
			if (refreshIcon) {
				bindShortcut((BubbleTextView) view, item);
			} else {
				((BubbleTextView) view).setText(title);
			}
		}
	}

	public void bindApps(ArrayList apps) {
		addApps(apps);
	}

	public void removeItems(ArrayList apps, boolean permanent) {
		workspace.removePackageItems(apps);
	}

	public void bindAppsAdded(ArrayList apps) {
		addApps(apps);
	}

	public void bindAppsUpdated(ArrayList apps) {
		workspace.updateShortcutIcons(apps);
	}

	public void bindAppsRemoved(ArrayList apps, boolean permanent) {
		workspace.removePackageItems(apps);
	}

	public void onDateChanged() {
		workspace.invalidate();
	}
}
