/*
 * Hosts the home pages in one horizontally scrolling ViewGroup whose first three children are a
 * folder overlay, a search bar and a bottom toolbar, followed by the cell pages, so page i lies at
 * scroll x (i + 1) * width and the search bar at 0. onInterceptTouchEvent chooses between starting
 * an edit-mode drag, opening search on an upward swipe and horizontal paging; onTouchEvent then
 * moves a target that computeScroll eases toward, and release settles through scrollToScreen and
 * the Scroller. When the Scroller finishes, computeScroll commits pendingScreen as currentScreen.
 * Placement fills the first free cell, appending pages up to maxScreenCount, and saveItemPositions
 * stores page i as i + 1.
 */
package cn.belrotor.launcher2;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEvent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;
import android.graphics.Color;

import cn.belrotor.fmquicksearch.ui.SearchView;
import cn.belrotor.launcher2.util.DrawableUtils;
import cn.belrotor.launcher2.util.Logger;
import cn.belrotor.launcher2.util.TrailView;

import mobi.ralvoto.launcher.for21.R;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The workspace is widget containing 0 or more screens of cells. It scrolls
 * horizontally among the screens left and right.
 */
public class Workspace extends ViewGroup {

    /**
     * SEARCH_SCREEN is the page index of the search bar, one left of page 0. OFF_SCREEN marks no
     * page: pendingScreen at rest, and slot searches that found nothing.
     */
    private static final int SEARCH_SCREEN = -1;
    private static final int OFF_SCREEN = -2;

    /**
     * Bits of stateFlags. Opening a folder sets SCROLL_LOCKED and FOLDER_OPEN together;
     * runAfterAnimation adds CLOSING_FOLDER, which keeps edit-mode touches from starting a drag;
     * closeFolder clears all three.
     */
    private static final int SCREEN_STATE_SCROLL_LOCKED = 0x00000001;
    private static final int SCREEN_STATE_CLOSING_FOLDER = 0x00000002;
    private static final int SCREEN_STATE_FOLDER_OPEN = 0x00000004;

    /**
     * Values of scrollState. MOVED_HORIZONTAL holds while a finger pages, so computeScroll eases
     * and dispatchDraw draws two pages; SEARCH follows an upward swipe. Any non-idle value makes
     * onInterceptTouchEvent claim the events.
     */
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_MOVED_HORIZONTAL = 1;
    private static final int SCROLL_STATE_SEARCH = 2;

    /**
     * Negative time constant for the finger-follow easing in computeScroll: exp(dt / SCROLL_DECAY)
     * equals 0.75 raised to dt / 0.016, so after 16 ms the factor is 0.75.
     */
    private static final float SCROLL_DECAY = (float) (0.016 / Math.log(0.75));

    Launcher launcher;
    private View.OnLongClickListener longClickListener;

    /**
     * Lowest page scrolling may reach. startDrag sets it to 0 so the search bar is out of reach
     * during a drag, and refreshScreens restores SEARCH_SCREEN outside edit mode.
     */
    private int minScreen = SEARCH_SCREEN;
    private float gapRatio = 1.0f;
    /**
     * When true, the next onMeasure recomputes the metrics and snaps the scroll to currentScreen;
     * onMeasure sets it back to false after the snap.
     */
    private boolean needsLayout = true;

    private int screenBeforeFolder;
	private int indicatorY;

    /**
     * Page an animated scroll is heading to. computeScroll copies it into currentScreen once the
     * Scroller ends, and dispatchDragTouch measures drag events against it meanwhile.
     */
    private int pendingScreen = OFF_SCREEN;
    private Rect hitRect = new Rect();
    /**
     * x of the last ACTION_DOWN; onTouchEvent compares it with the release point to detect a
     * travel of more than 80 px.
     */
    private int touchDownX;
    private int scrollState = SCROLL_STATE_IDLE;

    private float touchX;
    private float touchY;

    private int currentScreen;

    private int touchSlop;
    /**
     * animScrollX is the scroll x the finger asks for, and animLastTime the time in seconds it was
     * last set; computeScroll eases mScrollX toward animScrollX using the elapsed time.
     */
    private float animScrollX;
    private float animLastTime;
    private Scroller scroller;
    private int maxFlingVelocity;
    private TensionInterpolator scrollInterpolator;

    /**
     * Shared two-int result array reused by findEmptySlot, findSlot, findEmptyCell,
     * findScreenForPosition and the wallpaper tap position, so each of those calls overwrites what
     * an earlier one returned; callers must read or copy it first.
     */
    private int[] emptyRect = new int[2];

    private int maxScreenCount;
    private int homeScreen;

    private int cellCountX;
    private int cellCountY;

    View searchBar;
    private FolderLayout folder;
    private ToolbarLayout toolbar;

    private Handler handler;

    private final int pageSize = 80;

    private DragController dragController;
    private int[] dragOffset = new int[2];
    private VelocityTracker velocityTracker;

    private AppContextMenuInfo dragInfo;
    private int stateFlags;

    private LayoutMetrics cellMetrics = new LayoutMetrics();
    /**
     * Views taken off every page by detachAllItems, in page order; reorderAll rearranges them and
     * reattachItems puts them back into pages in list order.
     */
    private ArrayList movingViews = new ArrayList();

    /**
     * True from ACTION_DOWN until the first move past touch slop, when the pending long press of
     * the current layout is cancelled.
     */
    private boolean longPressPending = true;
    private IconCache iconCache;

    private int activePointerId = -1;
	/**
	 * Height each page is measured to; the toolbar gets the rest of the workspace height. Computed
	 * in onMeasure.
	 */
	private int contentHeight;

    boolean shakeReady = true;

    private PageIndicator indicator;
	private final WallpaperManager wallpaperManager;
	/**
	 * Bounds for animScrollX during a finger scroll, set when paging starts: minScrollX is the
	 * left edge of minScreen, maxScrollX the scroll that shows the last child's right edge.
	 */
	private int minScrollX;
	private int maxScrollX;

    public Workspace(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public Workspace(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        // Only the intrinsic height of this instance is read, in onMeasure; page counts and
        // drawing go through PageIndicator's static methods.
        indicator = new PageIndicator(context);
        
       	wallpaperManager = WallpaperManager.getInstance(context);
       	
        Resources resources = getResources();

        cellMetrics.childWidth = resources.getDimensionPixelSize(R.dimen.workspace_cell_height);
        cellMetrics.childHeight = resources.getDimensionPixelSize(R.dimen.icon_itemHeight);
        cellMetrics.spacing = resources.getDimensionPixelSize(R.dimen.icon_paddingTop);

        homeScreen = resources.getInteger(R.integer.defaultScreen);

        maxScreenCount = Launcher.maxScreenCount;
        cellCountX = Launcher.cellCountX;
        cellCountY = Launcher.cellCountY;
        
        setHapticFeedbackEnabled(false);
        
        scrollInterpolator = new TensionInterpolator();
        scroller = new Scroller(context, scrollInterpolator);

        currentScreen = homeScreen;
        Launcher.setCurrentScreen(currentScreen);

        iconCache = ((LauncherApplication) context.getApplicationContext()).iconCache;

        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();

        // Children are appended in a fixed order, folder, search bar, toolbar and then pages, and
        // getScreen, getScreenIndex and every getChildCount() - 3 rely on that order.
        folder = new FolderLayout(context, cellMetrics);
        folder.setWorkspace(this);
        folder.setVisibility(View.GONE);
        addView(folder, 1, 1);

        // On API level 7 and below an empty LinearLayout is used as the search page, so the
        // SearchView branches in requestScreenFocus do nothing there.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
            searchBar = new LinearLayout(context);
        } else {
            searchBar = LayoutInflater.from(context).inflate(R.layout.search_view, this, false);
        }
        addView(searchBar, 1, 1);

        // A null lookup result is skipped, so the search page works without this view.
        TextView view = (TextView) findViewById(R.id.goto_market);
        if (view != null) {
        	view.setOnClickListener(new MarketLinkListener(this));
        }

        toolbar = new ToolbarLayout(context, cellMetrics);
        addView(toolbar, 1, 1);

        // Adds page 0, since no page exists yet, as long as maxScreenCount is above zero.
        addScreenIfNeeded();

        handler = new SearchHandler(this, this);
		
    }
    
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
    	super.addView(child, index, params);
    }

	/**
	 * Draws the visible part of the workspace into a new bitmap of the measured size: the
	 * drawable, if any, is anchored at the bottom-left, then the canvas is shifted by -mScrollX so
	 * children laid out at their scroll positions land inside the bitmap. dispatchDraw reproduces
	 * the current state, so an open folder renders alone.
	 */
	private Bitmap renderToBitmap(Drawable drawable) {
		final int width = getMeasuredWidth();
		final int height = getMeasuredHeight();

		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.TRANSPARENT);
		Canvas c = new Canvas(bitmap);

		if (drawable != null) {
			drawable.setBounds(0, height - drawable.getIntrinsicHeight(), drawable.getIntrinsicWidth(), height);
			drawable.draw(c);
		}

		c.translate(-mScrollX, 0.0f);
		dispatchDraw(c);

		return bitmap;
	}

	/**
	 * Chooses where a drag point lands. With a folder open it is always the folder. Otherwise (x,
	 * y) is moved from origin-relative to workspace coordinates and each ViewGroup child
	 * containing it is a candidate; the shortest wins, and on equal height the later child, found
	 * first, is kept. Any ViewGroup hit is cast to DropTarget, and null is returned when nothing
	 * contains the point.
	 */
	private DropTarget findDropTarget(int originX, int originY, int x, int y) {
		DropTarget droptarget = null;
		if ((stateFlags & SCREEN_STATE_FOLDER_OPEN) != 0) {
			droptarget = folder;
		} else {
	        Rect rect = hitRect;
			x += originX;
			y += originY;
	
			for (int i = getChildCount() - 1;  i >= 0; i--) {
				final View childView = getChildAt(i);			
				if ((childView instanceof ViewGroup)) {
					childView.getHitRect(rect);
	
					if (rect.contains(x, y)) {
						if (droptarget == null) {
							droptarget = (DropTarget)childView;
						} else {
							if (((View) droptarget).getHeight() > childView.getHeight()) {
								droptarget = (DropTarget)childView;
							}
						}
					} 
				}
			}
		}
		return droptarget;
	}

	/**
	 * In edit mode, puts every existing page between current and target, except currentScreen,
	 * into drag mode so pages scrolled into view already show it. Negative indices such as the
	 * search page are skipped by starting at 0, and the upper end is cut to the last page.
	 */
	private void prepareScreens(int current, int target) {
        final int min;
        final int max;

		if (current > target) {
			min = target;
			max = current;
		} else {
			max = target;
			min = current;
		}

		final int count = getChildCount() - 3;
		int destScreen = Math.max(min, 0);
		int dest = Math.min(max, count - 1);

		while (destScreen <= dest) {
			final CellLayout cellLayout = getScreen(destScreen);
		    if (Launcher.isEditMode() && destScreen != currentScreen) {
		        cellLayout.startDragMode();
		    }
		    destScreen++;
		}
	}

	/**
	 * Starts an animated scroll to page index, clamped to minScreen through the last page. The
	 * page becomes current only when computeScroll sees the Scroller finish, so pendingScreen
	 * holds it meanwhile.
	 */
	private void scrollToScreen(int index, int velocity, boolean settle) {
		index = Math.max(minScreen, Math.min(index, getChildCount() - 3 - 1));

		prepareScreens(currentScreen, index);

		pendingScreen = index;
        PageIndicator.update(currentScreen, getChildCount() - 3);
		// Duration grows with pages crossed: one page gives (1 + 1) * 100 = 200 ms. A velocity v
		// adds duration / (v / 2500) * 0.4, so 5000 px/s adds 200 / 2 * 0.4 = 40 ms for 240 ms in
		// all; zero velocity adds a flat 100 ms.
		final int screenDelta = Math.max(1, Math.abs(index - currentScreen));
		// Page index's left edge is at (index + 1) * width because the search bar occupies 0 to
		// width.
		final int scrollDelta = (index + 1) * getWidth() - mScrollX;
		int duration = (screenDelta + 1) * 100;

		if (!scroller.isFinished()) {
			scroller.abortAnimation();
		}

		// Settling after a finger release sets the interpolator tension from the number of pages
		// crossed; other scrolls reset it.
		if (settle) {
			scrollInterpolator.setTension(screenDelta);
		} else {
			scrollInterpolator.reset();
		}

		velocity = Math.abs(velocity);
		if (velocity > 0) {
			duration += (duration / (velocity / 2500.0f)) * 0.4f;
		} else {
			duration += 100;
		}

		awakenScrollBars(duration);

		Logger.printWithLevel(Log.DEBUG, "Launcher.Workspace",
				"============start scroll delta ===" + scrollDelta + "===duration==" + duration);
		scroller.startScroll(mScrollX, 0, scrollDelta, 0, duration);

		invalidate();
		// false tells a SearchView it is hidden; focus comes back when computeScroll commits a
		// move into or out of the search page.
		requestScreenFocus(false);
	}

    /**
     * Draws page screen, or the search bar for SEARCH_SCREEN; indices past the last page are
     * ignored. Only the current page is faded: a non-zero alpha wraps it in a layer at 255 -
     * alpha, so alpha 255 hides it fully.
     */
    private void drawScreen(Canvas canvas, int screen, long drawingTime, int alpha) {
        if (screen >= SEARCH_SCREEN && screen < getChildCount() - 3) {
            View view;

            if (screen >= 0) {
                view = getScreen(screen);
            } else {
                view = searchBar;
            }

            if (screen == currentScreen && alpha > 0) {
                view.getHitRect(hitRect);
                canvas.saveLayerAlpha(hitRect.left, hitRect.top, hitRect.right, hitRect.bottom,
                        255 - alpha, Canvas.HAS_ALPHA_LAYER_SAVE_FLAG);
            }

            drawChild(canvas, view, drawingTime);

            if (screen == currentScreen && alpha > 0) {
                canvas.restore();
            }
        }
    }

    /**
     * Creates the tracker lazily; releaseVelocityTracker recycles it on release or cancel.
     */
    private void trackVelocity(MotionEvent ev) {
        VelocityTracker velocityTracker = this.velocityTracker;
        if (velocityTracker == null) {
            velocityTracker = this.velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

	/**
	 * Sorts the tags with callback, then reorders movingViews to match: for each position i it
	 * searches from i onward for the view whose tag equals list[i] and swaps it into place.
	 * Example: views A, B, C with sorted tags C, A, B give C, B, A after i = 0 and C, A, B after i
	 * = 1. A tag with no match leaves that position as it was.
	 */
	private void reorderViews(AppListCallback callback, ArrayList list) {
		callback.sort(list);

		for (int i = 0; i < list.size(); i++) {
			for (int j = i; j < movingViews.size(); j++) {
				View view = (View) movingViews.get(j);
				if (((SortableItem) list.get(i)).equals(view.getTag())) {
					movingViews.set(j, movingViews.get(i));
					movingViews.set(i, view);
					break;
				}
			}
		}

		// Each folder also sorts its own contents and is flagged dirty, so saveItemPositions
		// persists it through saveIfDirty.
		for (int i = 0; i < movingViews.size(); i++) {
			View view = (View) movingViews.get(i);
			ItemInfo itemInfo = (ItemInfo) view.getTag();
			if (itemInfo instanceof UserFolder) {
				UserFolder folderInfo = (UserFolder) itemInfo;
				folderInfo.arrangeItems(callback);
				folderInfo.dirty = true;
			}
		}
	}

    /**
     * Returns in the shared emptyRect the first page from index on that is not full, with its cell
     * count as the next free cell, since cells fill from 0. If every page is full, element 0 is
     * OFF_SCREEN and element 1 keeps its old value. Index -1 starts at the toolbar, because
     * getScreen(-1) resolves to it.
     */
    private int[] findEmptySlot(int index) {
        int count = getChildCount() - 3;
        int[] empty = emptyRect;
        empty[0] = OFF_SCREEN;

        for (int i = index; i < count; i++) {
            CellLayout layout = getScreen(i);
            if (!layout.isFull()) {
                empty[0] = i;
                empty[1] = layout.getCellCount();
                return empty;
            }
        }

        return empty;
    }
    
    /**
     * Adds at most one screen per call, and only while the count is below maxScreenCount. Callers
     * see growth by comparing the count before and after.
     */
    private void addScreenIfNeeded() {
        int screenLen = getChildCount() - 3;

        if (screenLen < maxScreenCount) {
            CellLayout cellLayout = new DesktopLayout(getContext(), cellMetrics);
            addView(cellLayout, 1, 1);
            // New pages get the stored long-click listener, which stays null until
            // setOnLongClickListener runs.
            cellLayout.setOnLongClickListener(longClickListener);

            updateIndicator();
        }
    }

    private void updateIndicator() {
        PageIndicator.update(currentScreen, getChildCount() - 3);
    }

	/**
	 * Returns null when a live wallpaper is set (getWallpaperInfo is non-null); otherwise the
	 * static wallpaper from peekDrawable, which can also be null.
	 */
	private Drawable getWallpaperDrawable() {
		return wallpaperManager.getWallpaperInfo() == null ? wallpaperManager.peekDrawable() : null;
	}

    /**
     * Layout that owns focus and long presses: the folder while one is open, otherwise the current
     * page.
     */
    private CellLayout currentLayout() {
        if ((stateFlags & SCREEN_STATE_FOLDER_OPEN) != 0) {
            return folder;
        } else {
            return getScreen(currentScreen);
        }
    }

	/**
	 * Starts at child 2, so the toolbar and all pages drop their child drawing cache while the
	 * folder and search bar are skipped; every child from index 2 must be a CellLayout.
	 */
	private void disableChildrenCache() {
		final int count = getChildCount();
		for (int i = 2; i < count; i++) {
			final CellLayout layout = (CellLayout) getChildAt(i);
			layout.setChildrenDrawnWithCacheEnabled(false);
		}
	}

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Inserts view at cell 0 of screen and pushes content forward: replaceChildAt returns the view
     * it displaces, which is carried to cell 0 of the next page, and so on through the page
     * findSlot found with room. Throws when no page from screen on has room and none can be added.
     * Returns screen unchanged.
     */
    public final int placeOnScreen(View view, int screen) {
        final int[] dest = findSlot(screen);
        final int destScreen = dest[0];
        if (destScreen == OFF_SCREEN) {
            throw new IllegalStateException("no slot shelter the view");
        }

        int i = screen;
        View tmpView = view;
        while (i <= destScreen) {
            final CellLayout layout = getScreen(i);
            // The view takes cell 0 at once, so animateToCells won't mark it for saving.
            ((CellLayout.LayoutParams) tmpView.getLayoutParams()).needsRefresh = true;
            tmpView = layout.replaceChildAt(tmpView, 0, true);
            layout.getMovedCount();
            i++;
        }

        return screen;
    }

    public final LayoutMetrics getCellMetrics() {
        return cellMetrics;
    }

    /**
     * While a view dragged from a DesktopLayout is held, the workspace is unlocked and no scroll
     * runs, the third sensor value is turned into one delayed message. Readings within ±24.5 are
     * ignored. Beyond that, shakeReady is cleared so no second message is queued, and message 102
     * goes to the handler after 350 ms with arg1 1 for 24.5 to 90, -1 for -90 to -24.5 and 0
     * outside ±90.
     */
    public final void handleShake(SensorEvent event) {
        DragController dragController = DragController.getInstance();
        if (dragController.dragging) {
            View dragView = dragController.getDraggedView();
            if (dragView.getParent() instanceof DesktopLayout
                    && !launcher.isWorkspaceLocked() && scroller.isFinished()) {

                float value = event.values[2];
                if (value >= -24.5f && value <= 24.5f) {
                    return;
                }

                if (!shakeReady) return;

                Message message = new Message();
                shakeReady = false;
                if (value > 24.5f && value <= 90f) {
                    message.arg1 = 1;
                } else if (value > -90.0f && value <= -24.5f) {
                    message.arg1 = -1;
                }

                message.what = 102;
                handler.sendMessageDelayed(message, 350);
            }
        }
    }
    
    public final void setupDraggable(View view) {
        view.setHapticFeedbackEnabled(false);
        view.setOnLongClickListener(longClickListener);
    }

    /**
     * Adds view at grid cell (cellx, celly) of page screen. findSlot runs first for its side
     * effect of appending a page when every page from screen on is full. Screen -1 resolves to the
     * toolbar through getScreen, hence the ToolbarLayout case. A screen past the last page gives a
     * null layout and is logged, and cells outside the grid give a negative linear index and are
     * logged.
     */
    final void addInScreen(View view, int screen, int cellx, int celly) {
        if (screen < SEARCH_SCREEN) {
            Logger.printWithLevel(Log.ERROR, "Launcher.Workspace",
                    "The screen must be >= 0 and < " + (getChildCount() - 3)
                            + " (was " + screen + "); skipping child");
            return;
        }

        findSlot(screen);

        CellLayout cellLayout = getScreen(screen);
        if (cellLayout == null){
        	Logger.printWithLevel(Log.ERROR, "Launcher.Workspace", "===cellLayout is null,can't add the view===");
        	return;
        }

        CellLayout.LayoutParams layoutParams = (CellLayout.LayoutParams) view.getLayoutParams();

        if(layoutParams == null){
            layoutParams = new CellLayout.LayoutParams(cellx, celly);
        }else{
        	layoutParams.cellX = cellx;
            layoutParams.cellY = celly;
        }
        final int index = cellLayout.toLinearIndex(cellx, celly);
      
        if(index >= 0){
        	   cellLayout.addCellView(view, index, true);
        	   setupDraggable(view);
        	   if (cellLayout instanceof ToolbarLayout) {
  	                cellLayout.getMovedCount();
  	           }
        }else{
        	Logger.printWithLevel(Log.DEBUG, "Launcher.Workspace", "====addInScreen data error,cellx =="+cellx+"==cellY=="+celly);
        }

    }
    
    public final void applyMetrics(CellLayout layout) {
        layout.applyLayoutSpec(cellMetrics);
    }

    public final void setLauncher(Launcher launcher) {
        this.launcher = launcher;
        folder.setLauncher(launcher);
    }

    /**
     * Shows folderInfo in the folder overlay; a call while a folder is already open does nothing.
     * Scrolling is locked, the toolbar and the page the folder opens from are hidden (the page
     * only when currentScreen is a real page), and a bitmap of the static wallpaper anchored to
     * the bottom edge is handed to the folder together with icon, x and y.
     */
    public final void openFolder(UserFolder folderInfo, Bitmap icon, int x, int y) {
        if ((stateFlags & SCREEN_STATE_FOLDER_OPEN) != 0) {
            return;
        }

        stateFlags |= SCREEN_STATE_SCROLL_LOCKED | SCREEN_STATE_FOLDER_OPEN;
        screenBeforeFolder = currentScreen;

        if (screenBeforeFolder >= 0 && screenBeforeFolder < getChildCount() - 3) {
            getScreen(screenBeforeFolder).setVisibility(View.GONE);
        }

        toolbar.setVisibility(View.GONE);

        folder.applyLayoutSpec(cellMetrics);

        Drawable drawable = getWallpaperDrawable();

        Bitmap wallpaper = null;

        if (drawable != null) {
            int height = getMeasuredHeight();
            drawable.setBounds(0, height - drawable.getIntrinsicHeight(),
                    drawable.getIntrinsicWidth(), height);

            wallpaper = DrawableUtils.toBitmap(drawable);
        }

        folder.open(folderInfo, wallpaper, icon, x, y);
        
        this.folder.setVisibility(View.VISIBLE);

        folder.requestFocus();
        folder.requestLayout();
        invalidate();
    }

    /**
     * Hides the folder, restores the page and toolbar it hid and refocuses, then updates
     * targetView, whose tag must be folderInfo or a RuntimeException follows after the overlay is
     * already closed. With zero items the folder leaves the model, its icon shrinks and fades over
     * 200 ms, and message 101 carrying the view goes out at 210 ms. One item in an opened folder
     * takes the folder's screen and cell and replaces the icon; otherwise title and thumbnail are
     * refreshed.
     */
    public final void closeFolder(UserFolder folderInfo, View targetView, CellLayout targetLayout) {
        stateFlags &= ~(SCREEN_STATE_SCROLL_LOCKED | SCREEN_STATE_CLOSING_FOLDER | SCREEN_STATE_FOLDER_OPEN);

        folder.setVisibility(View.GONE);
        folder.reset();

        if (screenBeforeFolder >= 0 && screenBeforeFolder < getChildCount() - 3) {
            getScreen(screenBeforeFolder).setVisibility(View.VISIBLE);
        }

        toolbar.setVisibility(View.VISIBLE);
        requestScreenFocus(true);

        invalidate();

        if (targetView.getTag() != folderInfo) {
            throw new RuntimeException("closeFolder: not the same information");
        }

        int itemCount = folderInfo.getItemCount();
        UserFolder newFolderInfo = folderInfo;

        boolean deleteFolder = (itemCount == 0);
        boolean restoreFolder = (itemCount == 1);

        if (deleteFolder) {
            launcher.getModel().removeFolder(launcher, folderInfo);

            BubbleTextView textView = (BubbleTextView) targetView;
            AnimationSet animationSet = new AnimationSet(false);
            animationSet.setDuration(200L);
            animationSet.setFillAfter(true);

            ScaleAnimation scale = new ScaleAnimation(1.0f, 0.2f, 1.0f, 0.2f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scale.setDuration(200L);
            scale.setFillAfter(true);
            animationSet.addAnimation(scale);

            AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.1f);
            alpha.setDuration(200L);
            alpha.setFillAfter(true);
            animationSet.addAnimation(alpha);

            textView.startAnimation(animationSet);

            Message message = new Message();
            message.obj = targetView;
            message.what = 101;
            handler.sendMessageDelayed(message, 210L);
            targetView = null;
            newFolderInfo = null;
        } else if (folderInfo.isOpened()) {
            folderInfo.setClosed();
            if (restoreFolder) {
                ArrayList items = folderInfo.getContents();
                ShortcutInfo item = (ShortcutInfo) items.get(0);
                item.screen = folderInfo.screen;
                item.cellX = folderInfo.cellX;
                item.cellY = folderInfo.cellY;

                folderInfo.removeItem(item);

                launcher.getModel().removeFolder(launcher, folderInfo);
                newFolderInfo = null;

                launcher.replaceFolderWithShortcut((BubbleTextView) targetView, item);
            }
        }

        if (targetView != null) {
            if (newFolderInfo != null) {
                ((BubbleTextView) targetView).setText(newFolderInfo.title);

                Bitmap bitmap = newFolderInfo.getThumbnail();
                ((BubbleTextView) targetView).setCompoundDrawablesWithIntrinsicBounds(
                        null, new BitmapDrawableWrapper(bitmap), null, null);
            }

            // Flagging needsRefresh makes the next saveItemPositions write this icon's position to
            // the database.
            targetView.destroyDrawingCache();
            CellLayout.LayoutParams params = (CellLayout.LayoutParams) targetView.getLayoutParams();
            params.needsRefresh = true;
        }

        targetLayout.getMovedCount();
    }

    /**
     * Sorts the views held in movingViews, which only detachAllItems fills, so it has an effect
     * only between detachAllItems and reattachItems. With an ItemOrderSorter, folder tags have
     * dirty cleared before the sort.
     */
    public final void reorderAll(AppListCallback callback) {
        if (movingViews.size() > 0) {
            ArrayList items = new ArrayList();
            int count = movingViews.size();

            for (int i = 0; i < count; i++) {
                ItemInfo info = (ItemInfo) ((View) movingViews.get(i)).getTag();
                if (info instanceof UserFolder && callback instanceof ItemOrderSorter) {
                    info.dirty = false;
                }
                items.add(info);
            }

            reorderViews(callback, items);
        }
    }

    public final void setDragController(DragController controller) {
        dragController = controller;
    }

	/**
	 * Begins dragging info.targetView out of parent, only in touch mode. From the search page it
	 * first snaps to page 0; the open folder, the current page and the toolbar enter drag mode,
	 * the view is pinned and its page recorded in dragInfo. Items outside a DesktopLayout that are
	 * not folders drag with FLAG_MOVE alone, the rest also with FLAG_DROP_DELAY. minScreen stays 0
	 * until refreshScreens.
	 */
	final void startDrag(AppContextMenuInfo info, View parent) {
		View dragView = info.targetView;

		if (dragView.isInTouchMode()) {
			if (currentScreen == SEARCH_SCREEN) {
				snapToScreen(0);
			}

			if ((stateFlags & SCREEN_STATE_FOLDER_OPEN) != 0) {
				folder.startDragMode();
			}
			
			if (currentScreen >= 0) {
				final CellLayout cellLayout = getScreen(currentScreen);
				cellLayout.startDragMode();
			}

			toolbar.startDragMode();

			dragInfo = info;
			dragInfo.screen = currentScreen;

			CellLayout layout = (CellLayout) parent;
			CellLayout.LayoutParams lp = (CellLayout.LayoutParams) dragView.getLayoutParams();
			lp.pinned = true;

			if (!(layout instanceof DesktopLayout)
					&& !(dragView.getTag() instanceof UserFolder)) {
				dragController.startDrag(dragView, layout, DragController.FLAG_MOVE);
			} else {
				dragController.startDrag(dragView, layout,
						DragController.FLAG_MOVE | DragController.FLAG_DROP_DELAY);
			}
			
			invalidate();
			minScreen = 0;
		}
	}

    /**
     * Closes the folder with an animation and passes runnable to it; CLOSING_FOLDER stays set
     * until closeFolder clears it, blocking edit-mode drag starts meanwhile.
     */
    public final void runAfterAnimation(Runnable runnable) {
        stateFlags |= SCREEN_STATE_CLOSING_FOLDER;
        folder.close(runnable);
    }

    /**
     * Collects the package names of the given apps and posts one UninstallPackagesTask per
     * CellLayout child, folder and toolbar included, so removal runs after the current message is
     * handled.
     */
    final void removePackageItems(ArrayList array) {
        final int width = getChildCount();
        HashSet hashtab = new HashSet();

        for (int k = 0, j = array.size(); k < j; k++) {
            hashtab.add(((AppInfo) array.get(k)).componentName.getPackageName());
        }

        for (int i = 0; i < width; i++) {
            if (getChildAt(i) instanceof CellLayout) {
                CellLayout cellLayout = (CellLayout) getChildAt(i);
                post(new UninstallPackagesTask(this, cellLayout, hashtab));
            }
        }
    }

    /**
     * With true on the search page, a SearchView gets focus and onShown, while a plain
     * LinearLayout search page gets nothing. On any other page currentLayout is focused, the
     * folder when one is open, and a negative index other than SEARCH_SCREEN uses the toolbar.
     * With false, a SearchView only gets onHidden.
     */
    public final void requestScreenFocus(boolean hasFocus) {
        if (hasFocus) {
            CellLayout toolbarLayout;

            if (currentScreen == SEARCH_SCREEN) {
                if (searchBar instanceof SearchView) {
                    searchBar.setFocusable(true);
                    searchBar.requestFocus();
                    ((SearchView) searchBar).onShown();
                    return;
                }
            } else {
                if (currentScreen >= 0) {
                    toolbarLayout = currentLayout();
                } else {
                    toolbarLayout = toolbar;
                }

                toolbarLayout.setFocusable(true);
                toolbarLayout.requestFocus();
                toolbarLayout.requestFocusFromTouch();
            }
        } else if (searchBar instanceof SearchView) {
            ((SearchView) searchBar).onHidden();
        }
    }

	/**
	 * Forwards a drag event to DragController with the drop target under it, measured against the
	 * page being scrolled to if any, else the current one. x is kept 2 px inside each side and y
	 * 10 px above the bottom, so a finger at the edge still hits a target. Returns true only on
	 * ACTION_UP, which onInterceptTouchEvent passes on to claim the release.
	 */
	public final boolean dispatchDragTouch(MotionEvent event, boolean shouldScroll) {
		CellLayout layout = getScreen(currentScreen);
		if (this.pendingScreen != OFF_SCREEN) {
			layout = getScreen(this.pendingScreen);
		}

		int x1 = (int) event.getX();
		int y1 = (int) event.getY();

		if (y1 >= getHeight()) {
			y1 = getHeight() - 10;
		}

		if (x1 >= getWidth()) {
			x1 = getWidth() - 2;
		}

		if (x1 <= 0) {
			x1 = 2;
		}

		DropTarget droptarget = findDropTarget(layout.getLeft(),
				layout.getTop(), x1, y1);

		DragController.getInstance().onTouchEvent(droptarget, event,
				layout.getLeft(), layout.getTop(), shouldScroll);

		return event.getAction() == MotionEvent.ACTION_UP;
	}
	
    /**
     * When every screen from index onward is full, one screen is appended if the count is below
     * maxScreenCount. Its first cell is returned. Otherwise the result stays OFF_SCREEN.
     */
    public final int[] findSlot(int index) {
        int[] slot = findEmptySlot(index);

        if (slot[0] == OFF_SCREEN) {
            int count = getChildCount() - 3;
            addScreenIfNeeded();
            // Growth shows only as a larger count, so the new page's index is the old count: with
            // pages 0 to 2 all full, count is 3 and the slot is {3, 0}.
            if (count < getChildCount() - 3) {
                slot[0] = count;
                slot[1] = 0;
                return slot;
            }
        }

        return slot;
    }

    /**
     * Child index minus 3: pages give 0 and up, the folder, search bar and toolbar give -3, -2 and
     * -1, and a view that is not a child gives OFF_SCREEN.
     */
    final int getScreenIndex(View view) {
        int index = indexOfChild(view);
        return index >= 0 ? index - 3 : OFF_SCREEN;
    }

    public final IconCache getIconCache() {
        return iconCache;
    }

    /**
     * Scrolls to page 0 and runs runnable once there: if the Scroller is already finished it is
     * posted at once, otherwise computeScroll posts it when the scroll commits. Only one runnable
     * is held, so a second call before the commit replaces the first.
     */
    final void snapThenRun(Runnable runnable) {
        scrollToScreen(0, 0, false);

        if (scroller.isFinished()) {
            post(runnable);
        } else {
            pendingRunnable = runnable;
        }
    }

    private Runnable pendingRunnable;

    /**
     * Reloads icons for shortcuts on the toolbar and every page (children from index 2) whose
     * itemType is 0, action is ACTION_MAIN and component matches an app in appList, setting both
     * the stored icon and the drawn top drawable. The folder overlay, child 0, is not visited.
     */
    final void updateShortcutIcons(ArrayList appList) {
        final int screens = getChildCount();

        for (int i = 2; i < screens; i++) {
            CellLayout layout = (CellLayout) getChildAt(i);
            int childs = layout.getChildCount();

            for (int j = 0; j < childs; j++) {
                final View view = layout.getChildAt(j);
                Object tag = view.getTag();

                if (tag instanceof ShortcutInfo) {
                    ShortcutInfo shortcutInfo = (ShortcutInfo) tag;
                    final Intent intent = shortcutInfo.intent;
                    final ComponentName componentName = intent.getComponent();

                    if (shortcutInfo.itemType == 0
                            && Intent.ACTION_MAIN.equals(intent.getAction())
                            && componentName != null) {
                        int k = 0;
                        int size = appList.size();
                        while (k < size) {
                            if (((AppInfo) appList.get(k)).componentName
                                    .equals(componentName)) {
                                shortcutInfo.setIcon(iconCache
                                        .getIcon(shortcutInfo.intent));
                                ((TextView) view)
                                        .setCompoundDrawablesWithIntrinsicBounds(
                                                null,
                                                new BitmapDrawableWrapper(
                                                        shortcutInfo
                                                                .loadIcon(iconCache)),
                                                null, null);
                            }
                            k++;
                        }
                    }
                }
            }
        }
    }
    
    /**
     * The lock keeps onInterceptTouchEvent from starting horizontal paging and from keeping a
     * running scroll under the finger.
     */
    final void setScrollLocked(boolean scrollLocked) {
        if (scrollLocked) {
            stateFlags |= SCREEN_STATE_SCROLL_LOCKED;
        } else {
            stateFlags &= ~SCREEN_STATE_SCROLL_LOCKED;
        }
    }

    /**
     * Maps a position counted across all pages to {page, index in page} in the shared emptyRect by
     * subtracting each page's child count until the remainder turns negative. Example: pages of 16
     * and 10 children and position 20 give 20 - 16 = 4, then 4 - 10 = -6, so {1, 10 - 6 = 4}. Past
     * the end, element 1 is -1 and element 0 keeps its old value.
     */
    public final int[] findScreenForPosition(int position) {
        int[] ret = emptyRect;
        int totalCount = getChildCount() - 3;
        int screen;
        ret[1] = -1;

        for (screen = 0; screen < totalCount; screen++) {
            int curScreenCount = getScreen(screen).getChildCount();
            position -= curScreenCount;

            if (position < 0) {
                ret[0] = screen;
                ret[1] = curScreenCount + position;
                return ret;
            }
        }

        return ret;
    }

    // The first three children are the folder, the search bar and the toolbar.
    final CellLayout getScreen(int index) {
        return (CellLayout) getChildAt(index + 3);
    }

    /**
     * Only on API level 7 and below, sends message 100 to the handler; elsewhere it does nothing.
     */
    public final void requestRefresh() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
            Message message = new Message();
            message.what = 100;
            handler.sendMessage(message);
        }
    }

    /**
     * Runs each frame in one of three modes. While the Scroller runs, its position is copied and
     * animScrollX follows so easing starts from there. Once it ends with pendingScreen set, the
     * page is committed: clamped, published to Launcher, caches dropped, focus moved when entering
     * or leaving search, and a snapThenRun runnable posted. During a finger scroll mScrollX eases
     * toward animScrollX. Every call then lays the toolbar out at mScrollX so it stays in view.
     */
    @Override public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            mScrollX = scroller.getCurrX();
            animScrollX = mScrollX;
            animLastTime = System.nanoTime() / 1000000000.0f;

            mScrollY = scroller.getCurrY();
            postInvalidate();
        } else if (pendingScreen != OFF_SCREEN) {
            int preScreen = currentScreen;
            currentScreen = Math.max(minScreen, Math.min(pendingScreen, getChildCount() - 3 - 1));

            PageIndicator.update(currentScreen, getChildCount() - 3);

            Launcher.setCurrentScreen(currentScreen);
            pendingScreen = OFF_SCREEN;

            disableChildrenCache();

            if (preScreen != currentScreen) {
                if (preScreen == SEARCH_SCREEN || currentScreen == SEARCH_SCREEN) {
                    requestScreenFocus(true);
                }
            }

            if (pendingRunnable != null) {
                post(pendingRunnable);
                pendingRunnable = null;
            }
        } else if (scrollState == SCROLL_STATE_MOVED_HORIZONTAL) {
            // Example: 16 ms since the last step gives e = 0.75, so with animScrollX 1000 and
            // mScrollX 900 the scroll moves to 975; frames keep being requested while the gap
            // exceeds 1 px.
            final float now = System.nanoTime() / 1000000000.0f;
            final float e = (float) Math.exp((now - animLastTime) / SCROLL_DECAY);

            float dx = animScrollX - mScrollX;
            mScrollX = (int) (e * dx + mScrollX);
            animLastTime = now;

            if (dx > 1.0f || dx < -1.0f) {
                postInvalidate();
            }
        }

        int toolbarScreenX = mScrollX;
		CellLayout toolbarLayout = toolbar;
		Rect rect = hitRect;
		
		toolbarLayout.getHitRect(rect);
		int width = toolbarLayout.getMeasuredWidth();
		int height = toolbarLayout.getMeasuredHeight();
		int top = rect.top;
		toolbarLayout.layout(toolbarScreenX, top, toolbarScreenX + width, top + height);
	}

    public final View getSearchBar() {
        return searchBar;
    }
    
	/**
	 * Moves to index at once, clamped to minScreen through the last page, without animation or
	 * pendingScreen; Launcher.setCurrentScreen is not called here.
	 */
	final void jumpToScreen(int index) {
		if (!scroller.isFinished()) {
			scroller.abortAnimation();
		}

		currentScreen = Math.max(minScreen, Math.min(index, getChildCount() - 3 - 1));

		PageIndicator.update(currentScreen, getChildCount() - 3);

		scrollTo((currentScreen + 1) * getWidth(), 0);
		invalidate();
	}

    /**
     * With a folder open only the folder and the trail are drawn. Otherwise, while the scroll is
     * within the search bar's width, a black veil is drawn with alpha (width - scroll) * 255 /
     * width, capped at 140: width 480 and scroll 240 give 127. That value, inverted when
     * currentScreen is the search page, also fades the current page through drawScreen. At rest
     * only the current page is drawn; while moving, the two pages under the viewport.
     */
    @Override protected void dispatchDraw(Canvas canvas) {
        if ((stateFlags & SCREEN_STATE_FOLDER_OPEN) != 0) {
            drawChild(canvas, folder, getDrawingTime());
            if (trail != null) {
        		trail.drawTrail(canvas);
        	}
        } else {
            int width = getWidth();
            int scroll = mScrollX;
            int opacity = 0;

            if (scroll < width) {
                opacity = (width - scroll) * 255 / width;
                if (opacity > 140) {
                    canvas.drawARGB(140, 0, 0, 0);
                    if (opacity > 255){
                        opacity = 255;
                    }
                } else {
                	canvas.drawARGB(opacity, 0, 0, 0);
                }
                if (currentScreen == SEARCH_SCREEN) {
                    opacity = 255 - opacity;
                }
            }

            final boolean fastDraw = scrollState != SCROLL_STATE_MOVED_HORIZONTAL && pendingScreen == OFF_SCREEN;
            final long drawingTime = getDrawingTime();

            if (fastDraw) {
                drawScreen(canvas, currentScreen, drawingTime, 0);
            } else {
                // screenOffset counts child slots from the search bar, so the page index is one
                // less. Example: mScrollX of 1.5 widths gives slot 1 and draws pages 0 and 1;
                // exactly 1.0 width draws page 0 alone.
                float screenOffset = ((float) mScrollX) / getWidth();
                int leftScreen = (int) screenOffset;
                int left = leftScreen;

                drawScreen(canvas, left - 1, drawingTime, opacity);

                if (screenOffset != leftScreen && left < getChildCount() - 3) {
                    drawScreen(canvas, left, drawingTime, opacity);
                }
            }

			drawChild(canvas, toolbar, drawingTime);
			PageIndicator.drawIndicator(canvas, indicatorY, mScrollX, getMeasuredWidth());

            if (trail != null) {
        		trail.drawTrail(canvas);
        	}
        }
    }

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Skipped while a scroll is running, so repeated edge-drag events don't restart the animation.
	 * Only another existing page is a target, so a drag on the last page stays there.
	 */
	final boolean snapToScreenDelta(int delta) {
		int screenIndex = delta + currentScreen;
		if (delta != 0 && screenIndex >= 0 && screenIndex < getChildCount() - 3) {
			if (scroller.isFinished()) {
				if (pendingScreen == OFF_SCREEN || pendingScreen != screenIndex) {
					Logger.printWithLevel(Log.DEBUG, "tag",
							"===========dragSnapToScreen======screen x == "
									+ screenIndex
									+ "==screen no=="
									+ (getChildCount() - 1));
					snapToScreen(screenIndex);
					return true;
				}
			}
		}
		return false;
	}

    /**
     * Looks for room from the current page on; when none, findSlot searches again from page 1 and
     * may append a page, so page 0 is checked only when the current page is 0 or the search page.
     * Both searches return the shared emptyRect.
     */
    public final int[] findEmptyCell() {
        int[] emptyRect = findEmptySlot(currentScreen);

        if (emptyRect[0] == OFF_SCREEN) {
            emptyRect = findSlot(1);
        }
        return emptyRect;
    }

	/**
	 * Walks pages from last to first and removes those with no cells while more than one page is
	 * left, so one page always stays. Removing a page at or before currentScreen moves
	 * currentScreen down one, never below 0: pages 0 to 3 with current 2 and page 1 empty give
	 * current 1. Ends with an animated move to the resulting page.
	 */
	public final void removeEmptyScreens() {
		final int count = getChildCount() - 3;
		int screenLen = count;
		int screen = count;

		while (screen > 0) {
			screen--;
			final CellLayout layout = getScreen(screen);
			if (layout.getCellCount() == 0 && screenLen > 1) {
				removeView(getScreen(screen));
				if (screen <= currentScreen && currentScreen > 0) {
					currentScreen--;
				}
				updateIndicator();
				screenLen--;
			}
		}
		snapToScreen(currentScreen);
	}

	/**
	 * Animated move with no velocity and the default interpolator; clamping happens in
	 * scrollToScreen.
	 */
	final void snapToScreen(int index) {
		Log.d("Wrokspace", "snapToScreen(" + index + ")");

		scrollToScreen(index, 0, false);
	}

	public final void addScreenIfFull() {
		final int screenLen = getChildCount() - 3;
		// A new screen is considered only when the last screen has at least one cell, and
		// addScreenIfNeeded still caps the total at maxScreenCount.
		if (getScreen(screenLen - 1).getCellCount() != 0) {
			addScreenIfNeeded();
		}
	}

    /**
     * Renders the visible workspace over a transparent background.
     */
    public final Bitmap captureBackground() {
        return renderToBitmap(null);
    }

    /**
     * Renders the visible workspace over the static wallpaper, or over black when there is none or
     * a live wallpaper is set.
     */
    public final Bitmap captureWallpaperBitmap() {
        Drawable wallpaperDrawable = getWallpaperDrawable();
        if (wallpaperDrawable == null) {
            wallpaperDrawable = new ColorDrawable(Color.BLACK);
        }

        return renderToBitmap(wallpaperDrawable);
    }

    final boolean isDefaultScreen() {
        return currentScreen == homeScreen;
    }

    final int getCurrentScreenIndex() {
        return currentScreen;
    }

    final int getScreenCount() {
        return getChildCount() - 3;
    }

    final int getPendingScreen() {
        return pendingScreen;
    }

	/**
	 * Takes the folder, the toolbar and every page out of drag mode; outside edit mode it also
	 * lets scrolling reach the search page again, undoing startDrag's minScreen = 0.
	 */
	final void refreshScreens() {
		folder.stopDragMode();
		toolbar.stopDragMode();

		int count = getChildCount() - 3;
		for (int screen = 0; screen < count; screen++) {
			CellLayout layout = getScreen(screen);

			layout.stopDragMode();
		}

	    if (!Launcher.isEditMode()) {
	        minScreen = SEARCH_SCREEN;
	    }
	}
	
    /**
     * Writes the page and cell of every item whose params have needsRefresh to the database, then
     * clears the flag even when the item has no tag, and saves every dirty folder. Every
     * CellLayout child is visited, including the folder overlay and the toolbar.
     */
    public final void saveItemPositions() {
        int screenCount = getChildCount();

        for (int screenIndex = 0; screenIndex < screenCount; screenIndex++) {
            if (getChildAt(screenIndex) instanceof CellLayout) {
                CellLayout cellLayout = (CellLayout) getChildAt(screenIndex);
                int itemCount = cellLayout.getChildCount();

                for (int j = 0; j < itemCount; j++) {
                    View item = cellLayout.getChildAt(j);
                    CellLayout.LayoutParams params = (CellLayout.LayoutParams)item.getLayoutParams();

                    if (params.needsRefresh) {
                        // Pages are stored as index + 1: child 3, page 0, becomes 1, while the
                        // toolbar at child 2 gives 2 - 3 + 1 = 0 and the folder at child 0 also
                        // gets 0.
                        int realScreen = screenIndex < 2 ? 0 : screenIndex - 3 + 1;
                        ItemInfo info = (ItemInfo) item.getTag();

                        if(info != null){
                            int[] grid = cellLayout.cellToGrid(cellLayout.cellIndexOf(item));
                            info.screen = realScreen;
                            info.cellX = grid[0];
                            info.cellY = grid[1];

                            LauncherModel.updateItemInDatabase(launcher, info);
                        }
                        params.needsRefresh = false;
                    } 
                    
                    if (item.getTag() instanceof UserFolder) {
                    	UserFolder folderInfo = (UserFolder) item.getTag();
                    	folderInfo.saveIfDirty(launcher);
                    }
                }
            }

        }
        
    }

    /**
     * One computeScroll right after attaching commits any pending page and places the toolbar at
     * the current scroll.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        computeScroll();
    }

	/**
	 * Decides whether the workspace takes the gesture, returning true while a page scroll or a
	 * search swipe is under way. During a drag every event goes to dispatchDragTouch instead. A
	 * down in edit mode may start dragging the icon under the finger; a move past touch slop opens
	 * search or begins paging; an up or cancel forwards taps outside items to the wallpaper and
	 * resets the gesture.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		
		// The trail is fed every touch in content coordinates, scroll added and y shifted by 128,
		// independently of the gesture handling below; its move branch uses the pointer id stored
		// at the last down.
		if (trail != null) {
					
			int action = ev.getAction();
			if (action == MotionEvent.ACTION_DOWN) {	         
				final float x = ev.getX();
				final float y = ev.getY();
		        
				trail.addTouchPoint(((int)x) + mScrollX, ((int)y) + (mScrollY - 128));
				
			} else if (action == MotionEvent.ACTION_MOVE) {
				final int activePointerIndex = ev.findPointerIndex(activePointerId);

				if (activePointerIndex == -1) {
					Logger.printWithLevel(Log.ERROR, "Action_Move", "pointerIndex == -1");
				} else {		
					final float x = ev.getX(activePointerIndex);
					final float y = ev.getY(activePointerIndex);				
					trail.addMovePoint(((int)x) + mScrollX, ((int)y) + (mScrollY - 128));
				}			
			}  else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) { 
				trail.reset();
			}
		}	
		final int action = ev.getAction();
		final int maskedAction = action & MotionEvent.ACTION_MASK;
		
        if (DragController.getInstance().dragging) {
            if (action == MotionEvent.ACTION_UP) {
                DragController.getInstance().setHighlightedView(null);
            }
            return dispatchDragTouch(ev, true);
        }

        // Once paging or search has started, further moves are claimed without rerunning the
        // checks below.
        if (action == MotionEvent.ACTION_MOVE && scrollState != SCROLL_STATE_IDLE) {
            return true;
        }

        trackVelocity(ev);

		switch (maskedAction) {
		case MotionEvent.ACTION_DOWN: {
			final float x = ev.getX();
			final float y = ev.getY();
			touchX = x;
			touchY = y;
			activePointerId = ev.getPointerId(0);
			longPressPending = true;
			touchDownX = (int) x;

			// A down while the Scroller still runs keeps paging, so the finger catches the scroll,
			// unless scrolling is locked.
			scrollState = scroller.isFinished() ? SCROLL_STATE_IDLE : SCROLL_STATE_MOVED_HORIZONTAL;
			if ((stateFlags & SCREEN_STATE_SCROLL_LOCKED) != 0) {
				scrollState = SCROLL_STATE_IDLE;
			}

			if (scrollState == SCROLL_STATE_IDLE && Launcher.isEditMode()) {
				if ((stateFlags & SCREEN_STATE_CLOSING_FOLDER) == 0) {
					// The finger point is converted into the hit layout's own coordinates,
					// including its vertical scroll, so cellIndexAt can resolve the cell.
					int[] xy = dragOffset;
					xy[0] = (int) x;
					xy[1] = (int) y;
					CellLayout cellLayout = getScreen(currentScreen);
					CellLayout dragLayout = (CellLayout) findDropTarget(
							cellLayout.getLeft(), cellLayout.getTop(), xy[0],
							xy[1]);
					View dragView;
					if (dragLayout != null) {
						Rect rect = hitRect;
						dragLayout.getHitRect(rect);
						xy[0] = xy[0] + getScreen(currentScreen).getLeft()
								- rect.left;
						xy[1] = xy[1] + getScreen(currentScreen).getTop()
								- rect.top + dragLayout.getScrollY();
					}

					if (dragLayout == null) {
						Logger.printWithLevel(Log.DEBUG, "Launcher.Workspace",
								"============workspace drag layout==is null==");
						return scrollState != SCROLL_STATE_IDLE;
					}

					int cellIndex = dragLayout.cellIndexAt(xy[0], xy[1]);
					dragView = dragLayout.getCellView(cellIndex);
					if (dragView instanceof BubbleTextView) {
						BubbleTextView bubbleText = (BubbleTextView) dragView;
						// A touch inside the icon's top-left corner area is left to the icon
						// itself and does not start a drag.
						if (xy[0] - bubbleText.getLeft() < BubbleTextView
								.getCornerWidth()
								&& xy[1] - bubbleText.getTop() < BubbleTextView
										.getCornerHeight()) {
							return scrollState != SCROLL_STATE_IDLE;
						}

						// The layout's tag holds the menu info when set; otherwise its drag info
						// is used.
						AppContextMenuInfo menuInfo = dragLayout.getTag();
						if (menuInfo == null) {
							menuInfo = dragLayout.getDragInfo();
						}
						DragController.getInstance().setHighlightedView(
								dragView);
						menuInfo.targetView = dragView;
						startDrag(menuInfo, dragLayout);
					}
				}
			}
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			final int pointerIndex = ev.findPointerIndex(activePointerId);
			final float x1 = ev.getX(pointerIndex);
			final float y1 = ev.getY(pointerIndex);

			final int xDiff = (int) Math.abs(x1 - touchX);
			// yDiff is signed and positive only when the finger moves up, so only upward motion
			// can trigger search.
			final int yDiff = (int) (touchY - y1);

			final int touchSlop = this.touchSlop;
			boolean xMoved = xDiff > touchSlop;
			boolean yMoved = yDiff > touchSlop;

			if (xMoved || yMoved) {
				int screenX = (int) x1;
				int screenY = (int) y1;
				Rect frame = this.hitRect;

				int screenCount = getChildCount() - 3;

				CellLayout touchedLayout = null;
				// Each layout's own left is added to x, so the hit test reduces to whether the
				// touch height falls in that layout's band; the loop starts at -1, the toolbar, so
				// a touch in the toolbar band never starts paging.
				for (int l = -1; l < screenCount; l++) {
					CellLayout layout = getScreen(l);
					layout.getHitRect(frame);
					if (frame.contains(layout.getLeft() + screenX, screenY)) {
						touchedLayout = layout;
						break;
					}
				}

				DragController.getInstance().setHighlightedView(null);
				// an upward swipe opens the search screen
				if (yDiff > 60 && xDiff < 30 && currentScreen != SEARCH_SCREEN) {
					this.launcher.showSearch();
					scrollState = SCROLL_STATE_SEARCH;
				} else if (xMoved && !DragController.getInstance().dragging
						&& touchedLayout != null
						&& !(touchedLayout instanceof ToolbarLayout)
						&& (stateFlags & SCREEN_STATE_SCROLL_LOCKED) == 0) {
					// Paging begins: the easing target is synced to the current scroll, the scroll
					// limits are set from minScreen and the last child, and both neighbour pages
					// are prepared for edit mode.
					scrollState = SCROLL_STATE_MOVED_HORIZONTAL;
					touchX = x1;
					animScrollX = mScrollX;

                    // Example: width 480 and minScreen -1 give minScrollX 0; with three pages the
                    // last child's right edge is 4 * 480 = 1920, so maxScrollX is 1440, the scroll
                    // that shows page 2.
                    minScrollX = (minScreen + 1) * getWidth();
                    maxScrollX = getChildAt(getChildCount() - 1).getRight() - getWidth();
                    animLastTime = System.nanoTime() / 1000000000.0f;

					prepareScreens(currentScreen - 1, currentScreen + 1);
					requestScreenFocus(false);
				}

				if (longPressPending) {
					longPressPending = false;
					currentLayout().cancelLongPress();
				}
			}

			break;
		}
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP: {
			// A release that did not page is a tap on empty space when the current page reports
			// the touch was not inside an item; it is sent to the wallpaper in screen coordinates.
			if (scrollState != SCROLL_STATE_MOVED_HORIZONTAL) {
				CellLayout currentLayout = getScreen(currentScreen);
				if (!currentLayout.isTouchInside()) {
					getLocationOnScreen(emptyRect);
					final int pointerIndex = ev
							.findPointerIndex(activePointerId);
					wallpaperManager.sendWallpaperCommand(getWindowToken(),
							WallpaperManager.COMMAND_TAP, emptyRect[0]
									+ (int) ev.getX(pointerIndex),
							(int) ev.getY(pointerIndex) + emptyRect[1], 0, null);
				}
			}
			disableChildrenCache();
			
			scrollState = SCROLL_STATE_IDLE;
			activePointerId = -1;
			longPressPending = false;
			releaseVelocityTracker();
			break;
		}
		}

		return scrollState != SCROLL_STATE_IDLE;
	}

	/**
	 * Places the search bar and pages side by side from x = 0 in child order, each at its measured
	 * width, which is the workspace width, so page i starts at (i + 1) * width. The toolbar is
	 * centred in the visible area and bottom-aligned, and the folder covers exactly the visible
	 * area at mScrollX; both follow the scroll instead of the row.
	 */
	@Override
	protected void onLayout(boolean flag, int l, int t, int r, int b) {
		final int width = getMeasuredWidth();
		final int height = getMeasuredHeight();

		int childLeft = 0;

		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);

			if (child instanceof ToolbarLayout) {

				Logger.printWithLevel(Log.DEBUG, "lnx", "onLayout toolbarLayout");
				final int childWidth = child.getMeasuredWidth();
				final int childHeight = child.getMeasuredHeight();

				final int toolbarLeft = (width - childWidth) / 2 + getScrollX();
				final int childTop = height - childHeight;
				child.layout(toolbarLeft, childTop, toolbarLeft + childWidth, childTop + childHeight);

            } else if(child instanceof FolderLayout){
                child.layout(mScrollX, 0, mScrollX + width, height);
			} else {
				final int childWidth = child.getMeasuredWidth();
				child.layout(childLeft, 0, childLeft + childWidth, child
						.getMeasuredHeight());
				childLeft += childWidth;
			}
		}
	}

    private int lastWidthSpec;
    private int lastHeightSpec;

    /**
     * Accepts only exact sizes. When the spec changes or needsLayout is set, and the icon width is
     * known, it derives the shared cellMetrics from the size and pushes them to the toolbar and
     * every page. It then measures pages to contentHeight, the toolbar to the remaining height and
     * the folder to the whole area, and after a metric pass scrolls to currentScreen.
     */
    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);

        if (widthSpecMode != MeasureSpec.EXACTLY) {
            throw new IllegalStateException("Workspace can only be used in EXACTLY mode.");
        }

        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        if (heightSpecMode != MeasureSpec.EXACTLY) {
            throw new IllegalStateException("Workspace can only be used in EXACTLY mode.");
        }

        final int childCount = getChildCount();

		if (needsLayout || lastWidthSpec != widthMeasureSpec
				|| lastHeightSpec != heightMeasureSpec) {
			int iconWidth = DrawableUtils.getIconWidth();
			// Until the icon width is known nothing is derived and contentHeight keeps its
			// previous value, 0 at first.
			if (iconWidth > 0) {
			 	// Horizontal gaps split the width left after the icons into columns + 1 parts: 480
			 	// px, 72 px icons and 4 columns give (480 - 288) / 5 = 38, so cellWidth = 38 + 72
			 	// = 110.
			 	final int gapX = (widthSpecSize - iconWidth * cellCountX)
                				/ (cellCountX + 1);
						 
				if (gapX + iconWidth < cellMetrics.childWidth) {
					Logger.printWithLevel(Log.ERROR, "lnx", "i can't ");
				}
				
                cellMetrics.extraX = gapX + iconWidth - cellMetrics.childWidth;
                cellMetrics.cellWidth = cellMetrics.extraX + cellMetrics.childWidth;            
                cellMetrics.offsetX = (iconWidth - cellMetrics.childWidth)/2 + gapX;
                
                // Row pitch: the height minus (childHeight - spacing) for each of rows + 1, shared
                // among rows + 1 + gapRatio. Example: height 800, childHeight 100, spacing 10, 4
                // rows and gapRatio 1 give (800 - 450) / 6 ≈ 58.3, rounded to 58, so extraY 48,
                // cellHeight 148 and offsetY 48.
                final float rowHeightF = (heightSpecSize - (cellMetrics.childHeight - cellMetrics.spacing)
                						* (cellCountY + 1)) / (cellCountY + 1 + gapRatio);
                						
                int rowHeight = (int) (rowHeightF + 0.5f);

				if (rowHeight < cellMetrics.spacing) {
					Logger.printWithLevel(Log.WARN, "lnx", "the line's gap is too low");
				}
				
				cellMetrics.extraY = rowHeight - cellMetrics.spacing;
                cellMetrics.cellHeight = cellMetrics.childHeight + cellMetrics.extraY;
                cellMetrics.offsetY = (int) (rowHeight * gapRatio) - cellMetrics.spacing;

				indicatorY = heightSpecSize - cellMetrics.childHeight
						+ cellMetrics.spacing
						- (rowHeight + rowHeight + indicator.getIntrinsicHeight()) / 2;
				// Continuing the example: contentHeight = 148 * 4 - 48 + 48 = 592, leaving 208 px
				// for the toolbar.
				contentHeight = cellMetrics.cellHeight
						* cellCountY - cellMetrics.extraY + cellMetrics.offsetY;

				lastWidthSpec = widthMeasureSpec;
				lastHeightSpec = heightMeasureSpec;

				final int screens = getChildCount() - 3;
				for (int i = -1; i < screens; i++) {
					CellLayout cellLayout = getScreen(i);
					cellLayout.applyLayoutSpec(cellMetrics);
				}
				// Setting this makes the block below reset the scroll after every metric change.
				needsLayout = true;
			}
		}
		
		final int childSpec = MeasureSpec.makeMeasureSpec(contentHeight, heightSpecMode);
		for (int i = 0; i < childCount; i++) {
			final View child = getChildAt(i);

			if ((child instanceof FolderLayout)) {
				child.measure(widthMeasureSpec, heightMeasureSpec);
            } else if (child instanceof ToolbarLayout) {
				final int toolbarSpecSize =
					MeasureSpec.makeMeasureSpec(heightSpecSize - contentHeight, heightSpecMode);
				child.measure(widthMeasureSpec, toolbarSpecSize);
			} else {
				child.measure(widthMeasureSpec, childSpec);
			}
		}


        if (needsLayout) {
        	// The scroll bar is switched off around the jump so this scroll does not wake it.
        	setHorizontalScrollBarEnabled(false);
        	scrollTo((currentScreen + 1) * widthSpecSize, 0);
        	setHorizontalScrollBarEnabled(true);

            needsLayout = false;
        }
    }

    /**
     * A saved value of -1, which is also SEARCH_SCREEN, leaves currentScreen as it is.
     */
    @Override protected void onRestoreInstanceState(Parcelable state) {
    	 Workspace.SavedState savedState = (Workspace.SavedState) state;
         super.onRestoreInstanceState(savedState.getSuperState());
    	
        if (savedState.currentScreen != -1) {
            currentScreen = savedState.currentScreen;
            Launcher.setCurrentScreen(currentScreen);
        }
    }

    @Override protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.currentScreen = currentScreen;
        return state;
    }

    /**
     * Handles the gesture once onInterceptTouchEvent has claimed it or no child took it, and
     * always consumes the event. Down stops a running Scroller so the finger takes over
     * mid-scroll; move shifts the easing target; up and cancel settle on a page.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackVelocity(ev);

        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }

                touchX = ev.getX();
                activePointerId = ev.getPointerId(0);
                if (scrollState == SCROLL_STATE_MOVED_HORIZONTAL) {
                    prepareScreens(currentScreen - 1, currentScreen + 1);
                }
                break;

            case MotionEvent.ACTION_UP:
                if (scrollState == SCROLL_STATE_MOVED_HORIZONTAL) {
                    final VelocityTracker velocityTracker = this.velocityTracker;
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);

                    int velocityX = (int) velocityTracker.getXVelocity(activePointerId);
                    int width = getWidth();
                    
                    Logger.printWithLevel(Log.DEBUG, "tag", "=========mScrollX====="+mScrollX
                    		+"::"+touchDownX+"::"+(int)ev.getX()); 
                    // When the easing has not yet moved the scroll off a page boundary but the
                    // finger travelled over 80 px, the travel is applied to mScrollX directly,
                    // held at minScrollX on the left.
                    if(touchDownX >= 0 && Math.abs(touchDownX - (int)ev.getX()) > 80 && (mScrollX % width == 0)) {
                    	mScrollX += touchDownX - (int)ev.getX();
                    	if(mScrollX < minScrollX) {
                    		mScrollX = minScrollX;
                    	}
   	
                    }
                    
                    // Nearest page to the scroll position: width 480 and mScrollX 1000 give (1000
                    // + 240) / 480 - 1 = 1, while scrolledPos is 1000 / 480 - 1 ≈ 1.08.
                    int whichScreen = (mScrollX + (width / 2)) / width - 1;
                    
                    float scrolledPos = (float) mScrollX / width - 1;
                    
                    // A fast rightward fling goes back one page when the scroll sits left of the
                    // nearest page: current 1, mScrollX 900 and width 480 give whichScreen 1 and
                    // scrolledPos 0.875, so the target is min(1, 0) = 0. The leftward case mirrors
                    // it, and slower releases settle on whichScreen.
                    if (velocityX > 600 && (currentScreen > minScreen)) {
                    	scrollToScreen(Math.min(whichScreen, scrolledPos < whichScreen ? currentScreen - 1
                                        : currentScreen), velocityX, true);
                    } else if (velocityX < -600 && (currentScreen < getChildCount() - 3 - 1)) {
                    	scrollToScreen(Math.max(whichScreen, scrolledPos > whichScreen ? currentScreen + 1
                                        : currentScreen), velocityX, true);
                    } else {
                    	scrollToScreen(whichScreen, 0, true);
                    }
                }

               // scrollState returns to idle here only after a travel of more than 80 px from
               // touchDownX.
               if(touchDownX >= 0 && Math.abs(touchDownX - (int)ev.getX()) > 80) {
                	scrollState = SCROLL_STATE_IDLE;
                }
                activePointerId = -1;

                releaseVelocityTracker();
                break;

            case MotionEvent.ACTION_CANCEL:
                if (scrollState == SCROLL_STATE_MOVED_HORIZONTAL) {
                    int width = getWidth();
                    // Cancel settles on the nearest page without fling velocity.
                    scrollToScreen((mScrollX + (width / 2)) / width - 1, 0, true);
                }
                scrollState = SCROLL_STATE_IDLE;
                activePointerId = -1;

                releaseVelocityTracker();
                break;

            case MotionEvent.ACTION_MOVE:
                if (scrollState == SCROLL_STATE_MOVED_HORIZONTAL) {
                    final float eventX = ev.getX(ev.findPointerIndex(activePointerId));
                    final float xDiff = touchX - eventX;
                    touchX = eventX;
                    // animScrollX is the target that computeScroll eases mScrollX toward. Left
                    // moves stop at minScrollX. Right moves are capped at maxScrollX, and when
                    // already past it the target goes back to it.
                    if (xDiff < 0.0f) {
                        if (animScrollX > minScrollX) {
                            animScrollX += Math.max(minScrollX - animScrollX, xDiff);
                            animLastTime = System.nanoTime() / 1000000000.0f;
                            invalidate();
                        }
                    } else if (xDiff > 0.0f) {
                        final float availableToScroll = maxScrollX - animScrollX;
                        animScrollX += Math.min(availableToScroll, xDiff);
                        animLastTime = System.nanoTime() / 1000000000.0f;
                        invalidate();
                    } else {
                        awakenScrollBars();
                    }
                }
                break;
        }

        return true;
    }

    public final Launcher getLauncher() {
        return launcher;
    }

    public final boolean isLongPressPending() {
        return longPressPending;
    }

    /**
     * Animates to homeScreen; focus is requested on that page at once, before the scroll ends.
     */
    final void goToHomeScreen() {
        snapToScreen(homeScreen);
        getScreen(homeScreen).requestFocus();
    }

    /**
     * Empties every page into movingViews, page by page, taking cell 0 each time so each page's
     * cell order is kept; the toolbar and folder are left alone.
     */
    public final void detachAllItems() {
    	movingViews.clear();
        final int screenCount = getChildCount() - 3;

        for (int screenIndex = 0; screenIndex < screenCount; screenIndex++) {
            CellLayout cellLayout = getScreen(screenIndex);
            int itemCount = cellLayout.getCellCount();

            while (itemCount > 0) {
            	itemCount--;
            	
                View view = cellLayout.getCellView(0);
                cellLayout.removeCellView(view);
                movingViews.add(view);
            }
        }
    }

    /**
     * Keeps the easing target on the new position so computeScroll does not pull the scroll back
     * toward an old target.
     */
    @Override public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        animScrollX = x;
        animLastTime = System.nanoTime() / 1000000000.0f;
    }

    /**
     * Stored for pages added later by addScreenIfNeeded, and applied now to every child, the
     * folder, search bar and toolbar included.
     */
    @Override
    public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        longClickListener = onLongClickListener;
        final int screenCount = getChildCount();
        for (int screen = 0; screen < screenCount; screen++) {
            getChildAt(screen).setOnLongClickListener(onLongClickListener);
        }
    }

    /**
     * Puts movingViews back in list order into the first free cells, continuing from the page last
     * used so the search does not restart at 0, and appending pages through findSlot as they fill.
     * Each item's cell and page (stored as index + 1) are written to the database. When no room is
     * left the loop stops and later views stay detached. Empty pages are removed at the end.
     */
    public final void reattachItems() {
        final int itemCount = movingViews.size();
        int startScreen = 0;
        int slot;

        for (int item = 0; item < itemCount; item++) {
            View view = (View) movingViews.get(item);
            int[] coordinates = findSlot(startScreen);
            int viewScreen = coordinates[0];
            if (viewScreen <= OFF_SCREEN) {
                break;
            }

            startScreen = viewScreen;
            slot = coordinates[1];

            CellLayout cellLayout = getScreen(viewScreen);
            int[] grid = cellLayout.cellToGrid(slot);

            CellLayout.LayoutParams layoutParams = (CellLayout.LayoutParams) view.getLayoutParams();
            layoutParams.cellX = grid[0];
            layoutParams.cellY = grid[1];
            cellLayout.addCellView(view, slot, true);
            if (cellLayout instanceof ToolbarLayout) {
                cellLayout.getMovedCount();
            }

            ItemInfo info = (ItemInfo) view.getTag();
            info.cellX = layoutParams.cellX;
            info.cellY = layoutParams.cellY;

            info.screen = viewScreen + 1;
            LauncherModel.updateItemInDatabase(launcher, info);
        }

        removeEmptyScreens();
    }

    private TrailView trail;

    /**
     * Carries currentScreen through saved instance state; -1 means no page was saved.
     */
    public static class SavedState extends BaseSavedState {
        int currentScreen = -1;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            currentScreen = in.readInt();
        }

        @Override public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(currentScreen);
        }

        /**
         * Rebuilds a SavedState from a parcel in the order writeToParcel writes it.
         */
        public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
            public SavedState createFromParcel(Parcel in) { return new SavedState(in); }
            public SavedState[] newArray(int size) { return new SavedState[size]; }
        };
    }
}
