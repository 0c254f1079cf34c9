package cn.belrotor.launcher2;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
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
		View.OnLongClickListener {

	/** Columns and rows of a desktop page; the workspace reads them when it is built. */
	static int cellCountX;
	static int cellCountY;
	/** The most desktop pages the workspace makes. */
	static int defaultScreenCount;
	/** Stored screens: the dock (0) and the pages (1..defaultScreenCount). */
	static int screenCount;
	/** Row stride of the item order (LauncherItemComparator). */
	static int columnCount;
	/** Edit mode: the icons jiggle, and a touch picks one up. */
	static boolean editMode;
	private static int currentScreen;

	Workspace workspace;
	LayoutInflater inflater;
	boolean workspaceReady;

	private LauncherModel model;
	private IconCache iconCache;
	private DragLayer dragLayer;
	private HomeKeyReceiver homeKeyReceiver;
	private boolean scrollLocked;

	private UserFolder openFolder;
	private View openFolderView;
	private CellLayout openFolderLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Resources res = getResources();
		cellCountX = res.getInteger(R.integer.desktop_CellX);
		cellCountY = res.getInteger(R.integer.desktop_CellY);
		defaultScreenCount = res.getInteger(R.integer.maxScreen);
		screenCount = defaultScreenCount + 1;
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
		if (workspace.getSearchBar() instanceof SearchView) {
			((SearchView) workspace.getSearchBar()).setLauncher(this);
		}

		homeKeyReceiver = new HomeKeyReceiver(this);
		registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

		AboutUs.setLauncher(this);

		model.startLoader(this, true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(homeKeyReceiver);
		model.cancelLoaderTask();
		model.setCallbacks(null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && (editMode || openFolder != null)) {
			closeFolder();
			exitEditMode();
			return true;
		}
		return super.onKeyDown(keyCode, event);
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
		workspace.snapToScreen2(-1);
	}

	/** The Home key and other system dialogs close the folder and the edit mode. */
	public void closeSystemDialogs() {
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
		icon.setCompoundDrawablesWithIntrinsicBounds(null,
				new BitmapDrawableWrapper(info.loadIcon(iconCache)), null, null);
	}

	void bindFolder(BubbleTextView icon, UserFolder folder) {
		if (folder.getIcon() == null) {
			folder.setIcon(model.defaultAppIcon);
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
			int[] slot = workspace.findEmptyCell();
			int page = slot[0];
			if (page < 0) {
				break;
			}
			int[] grid = workspace.getScreen(page).cellToGrid(slot[1]);
			AppContextMenuInfo position = new AppContextMenuInfo();
			position.position = page + 1;
			position.xPos = grid[0];
			position.yPos = grid[1];

			Intent data = new Intent();
			data.putExtra(Intent.EXTRA_SHORTCUT_INTENT, app.intent);
			data.putExtra(Intent.EXTRA_SHORTCUT_NAME, app.title == null ? null : app.title.toString());
			data.putExtra(Intent.EXTRA_SHORTCUT_ICON, app.icon);
			ShortcutInfo info = model.addShortcutFromSpec(this, data, position, false);
			info.screen = position.position;
			info.cellX = position.xPos;
			info.cellY = position.yPos;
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
				if (view.getTag() == item) {
					return view;
				}
			}
		}
		return null;
	}

	public void onClick(View v) {
		Object tag = v.getTag();
		if (tag instanceof UserFolder) {
			openFolder((UserFolder) tag, v);
		} else if (tag instanceof ShortcutInfo) {
			startWithAppLock(((ShortcutInfo) tag).intent);
		}
	}

	/**
	 * A long press on an icon starts the edit mode and picks the icon up.
	 */
	public boolean onLongClick(View v) {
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
		editMode = true;
		workspace.startDrag(info, layout);
		return true;
	}

	// ---- folders

	void openFolder(UserFolder folder, View iconView) {
		if (openFolder != null) {
			return;
		}
		CellLayout parent = (CellLayout) iconView.getParent();
		openFolder = folder;
		openFolderView = iconView;
		openFolderLayout = parent;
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
		openFolder = null;
		openFolderView = null;
		openFolderLayout = null;
		workspace.runAfterAnimation(new Runnable() {
			public void run() {
				workspace.closeFolder(folder, view, layout);
			}
		});
	}

	/**
	 * A new folder left with one item becomes that shortcut again, in the folder's cell.
	 */
	void replaceFolderWithShortcut(BubbleTextView folderView, ShortcutInfo item) {
		bindShortcut(folderView, item);
		item.container = -100;
		model.notifyItemMoved(this, item, item.screen);
	}

	void onFolderItemAdded(ShortcutInfo item, UserFolder folder) {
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
			workspace.addInScreen(createItemView(item), item.screen - 1, item.cellX, item.cellY);
		}
	}

	public void finishBinding() {
		workspaceReady = true;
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

	public void updateItems(ArrayList apps, boolean permanent) {
		workspace.refreshPackageIcons(apps);
	}

	public void bindItems(ArrayList apps) {
		addApps(apps);
	}

	public void bindItemsRemoved(ArrayList apps) {
		workspace.updateShortcutIcons(apps);
	}

	public void bindItemsUpdated(ArrayList apps, boolean permanent) {
		workspace.refreshPackageIcons(apps);
	}

	public void onLoadComplete() {
		workspace.invalidate();
	}
}
