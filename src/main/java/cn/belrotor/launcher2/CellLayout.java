/*
 * Arranges icon views in a grid of fixed cells and handles dragging and dropping them between
 * layouts and into folders. The order of cells is kept in childViews, and a cell's index maps
 * row-major onto pixels through cellRect, countX columns wide. Each view's target pixel position
 * is stored in its LayoutParams by setViewPosition and applied in onLayout; animateToCells moves
 * misplaced views and slides them from their old spot. The drag callbacks turn touch points into
 * indices with nearestCellIndex, record which zone of the hovered cell is touched in dropHint, and
 * either add a dropped shortcut to a folded folder icon or send the view back to its cell.
 * applyLayoutSpec must run before any index or pixel conversion, because cellWidth and cellHeight
 * start at zero and are used as divisors.
 */
package cn.belrotor.launcher2;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import java.util.LinkedList;

import cn.belrotor.launcher2.util.Logger;

import mobi.ralvoto.launcher.for21.R;

/**
 * Serves both as a source whose cells give positions to a drag and as the target the drag is
 * dropped on.
 */
public class CellLayout extends ViewGroup implements Positionable, DropTarget {
    /**
     * Scratch rect returned by cellRect and findDropRect; each call overwrites it, so callers must
     * copy it before calling again.
     */
    private final Rect tmpRect;
    /**
     * Logical cell order; a view's index here is its cell index. It can differ from the ViewGroup
     * child order, because super.addView always appends.
     */
    protected LinkedList childViews;
    private final WallpaperManager wallpaperManager;
    /**
     * Set when an ACTION_DOWN hits no child; cleared on a hit, on ACTION_UP, and in getTag once
     * the tag is selected.
     */
    private boolean touchMissed;
    private final AppContextMenuInfo dragInfo;
    /**
     * Pixel offset of cell 0, copied from the metrics' offsetX and offsetY.
     */
    protected int originX;
    protected int originY;
    protected int countX;
    private int countY;
    private int[] tmpPos;
    private int[] tmpCell;
    private boolean touchHit;
    protected BubbleTextView foldTarget;
    private boolean animateMoves;
    protected boolean editMode;
    protected String folderName;
    protected RectF tmpRectF;
    private Matrix tmpMatrix;
    /**
     * Capacity checked by isFull and replaceChildAt; it is 0 until the four-argument constructor
     * or setSingleRowLayout sets it.
     */
    protected int maxCount;
    /**
     * Stride between cell origins, while childWidth and childHeight give the size of the view
     * inside a cell; the gap between the two is left empty.
     */
    protected int cellWidth;
    protected int cellHeight;
    /**
     * Slot 0 holds the hovered cell index and slot 1 holds zone bits (1 left, 2 right, 4 center)
     * gathered while the pointer stays over that same cell.
     */
    protected int[] dropHint;
    protected Rect dropRect;
    protected int childWidth;
    protected int childHeight;
    protected int spacing;
    private int extraX;
    private int extraY;
    /**
     * When non-null, onDragStart dissolves this folder if this layout is the source and the folder
     * holds exactly one item, then clears it.
     */
    private UserFolder tempFolder;

    private CellLayout(Context context) {
        this(context, null);
    }

    /**
     * Forces four columns whatever the caller wants, and takes only the capacity and row count
     * before copying the metrics.
     */
    public CellLayout(Context context, int maxCount, int countY, LayoutMetrics metrics) {
        this(context);
        this.maxCount = maxCount;
        this.countX = 4;
        this.countY = countY;
        this.applyLayoutSpec(metrics);
    }

    public CellLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * cellWidth and cellHeight are not set here, so they stay 0 until applyLayoutSpec runs.
     */
    public CellLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.tmpRect = new Rect();
        this.dragInfo = new AppContextMenuInfo();
        this.tmpPos = new int[2];
        this.tmpCell = new int[2];
        this.touchHit = false;
        this.animateMoves = false;
        this.editMode = false;
        this.tmpRectF = new RectF();
        this.tmpMatrix = new Matrix();
        this.dropHint = new int[2];
        this.dropRect = new Rect();
        this.childWidth = 64;
        this.childHeight = 64;
        this.spacing = 10;
        this.countX = 4;
        this.countY = 4;
        this.maxCount = 0;
        this.extraX = 0;
        this.extraY = 0;
        this.childViews = new LinkedList();
        this.setAlwaysDrawnWithCacheEnabled(false);
        this.wallpaperManager = WallpaperManager.getInstance(this.getContext());
        // Default title for folders that openFolder creates from a plain shortcut.
        this.folderName = context.getResources().getString(R.string.default_folder_name);
    }

    /**
     * Stores the target position for onLayout to apply; requestLayout makes that pass happen.
     */
    static void setViewPosition(View view, int x, int y) {
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(0, 0);
        }

        params.pixelX = x;
        params.pixelY = y;
        view.requestLayout();
    }

    /**
     * A negative position counts back from the end: with 5 cells, -1 gives 5+1-1=5 (append) and -2
     * gives 4. Anything still out of range is clamped to an append.
     */
    private void addChildAt(View child, int position, boolean fadeIn) {
        int childCount = this.childViews.size();
        if (position < 0) {
            position = childCount + 1 + position;
        }

        if (position < 0 || position > childCount) {
            position = childCount;
        }

        this.childViews.add(position, child);
        super.addView(child);
        // Only fadeIn places the view at its cell at once; otherwise the caller sets the position.
        if (fadeIn) {
            Rect rect = this.cellRect(position);
            setViewPosition(child, rect.left, rect.top);
        }

    }

    /**
     * Returns -1 outside the grid. Example: originX 10, cellWidth 80, countX 4, cellHeight 100,
     * originY 0; the point (250, 150) gives x 240, so column 3 and row 1, which is index 3+1*4=7.
     */
    final int cellIndexAt(int pixelX, int pixelY) {
        int x = pixelX - this.originX;
        int y = pixelY - this.originY;
        return x >= 0 && y >= 0 && x < this.countX * this.cellWidth && y < this.countY * this.cellHeight ? x / this.cellWidth + y / this.cellHeight * this.countX : -1;
    }

    /**
     * Returns -1 when this layout does not hold the view.
     */
    final int cellIndexOf(View view) {
        return this.childViews.indexOf(view);
    }

    /**
     * Every misplaced view is repositioned; animate decides whether the slide animations run.
     */
    final int animateToCells(boolean animate) {
        // Only BubbleTextView cells are considered. The count returned covers views that got an
        // animation, not every view that was moved.
        int animatedCount = 0;
        int count = this.childViews.size();
        int startOffset = 0;

        for (int i = 0; i < count; ++i) {
            BubbleTextView view = getCellView(i) instanceof BubbleTextView ? (BubbleTextView) getCellView(i) : null;
            if (view != null) {
                int[] coors = this.getViewPosition(view);
                Rect r = this.cellRect(i);
                if (coors[0] != r.left || coors[1] != r.top) {
                    setViewPosition(view, r.left, r.top);
                    LayoutParams lp = (LayoutParams) view.getLayoutParams();
                    lp.needsRefresh = true;
                    // Gone views are repositioned without an animation.
                    if (animate && view.getVisibility() != View.GONE) {
                        // The view is already laid out at its new cell, so the animation runs from
                        // the old offset back to zero to make it look like it slides across.
                        TranslateAnimation anim = new TranslateAnimation((float) (coors[0] - r.left), 0.0F, (float) (coors[1] - r.top), 0.0F);
                        anim.setDuration(200L);
                        anim.setStartOffset((long) startOffset);
                        if (animateMoves) {
                            view.startDeferredAnimation(anim);
                        } else {
                            view.startAnimation(anim);
                        }

                        // Staggers the slides: the third animated view starts 80 ms after the
                        // first.
                        startOffset += 40;
                        ++animatedCount;
                    }
                }
            }
        }

        return animatedCount;
    }

    /**
     * Row-major mapping. With countX 4, position 6 is column 2 and row 1, so left =
     * 2*cellWidth+originX. The rect is childWidth wide, not cellWidth.
     */
    final Rect cellRect(int position) {
        Rect rect = this.tmpRect;
        int x = position % this.countX;
        int y = position / this.countX;
        int left = x * this.cellWidth + this.originX;
        int top = y * this.cellHeight + this.originY;
        rect.set(left, top, left + this.childWidth, top + this.childHeight);
        return rect;
    }

    @Override
    public Rect findDropRect(Positionable source, View view, int x, int y, boolean check) {
        Rect rect = this.tmpRect;

        CellLayout from = (CellLayout) source;
        int dropIndex = from.nearestCellIndex(x, y);
        BubbleTextView cell = (BubbleTextView) getCellView(dropIndex);

        if (from instanceof FolderLayout && ((FolderLayout) from).isOutsideBounds(y)) {
            rect = null;
        } else if (cell != null && cell.isFolded() && !cell.isFoldLocked()) {
            // A plain shortcut icon counts as one item, so its first added item goes to the second
            // preview slot.
            int count = 1;
            if (cell.getTag() instanceof UserFolder) {
                count = ((UserFolder) cell.getTag()).getItemCount();
            }
            if (count < 12) {
                // drop onto the preview slot inside the folder icon
                int[] pos = FolderIconRenderer.getCellPosition(count);
                Rect paddingRect = cell.getIconBounds();
                CellLayout target = (CellLayout) cell.getParent();
                // Turns the slot offset, which is relative to the icon, into layout coordinates:
                // the icon's position plus its icon padding minus its scroll; the top also adds
                // the parent's top.
                int left = cell.getLeft() + paddingRect.left - cell.getScrollX() + pos[0];
                int top = cell.getTop() + paddingRect.top - cell.getScrollY() + pos[1] + target.getTop();
                // Right and bottom are -1, so only the top-left point is meaningful in this case.
                rect.set(left, top, -1, -1);
                cell.animateFold(1.0f, 0.2f);
            } else {
                // The folder has 12 or more items, so the view falls back to its own cell, or to
                // an empty rect if the source does not hold it.
                int linearCurrPos = from.cellIndexOf(view);
                if (linearCurrPos == -1) {
                    rect.set(0, 0, 0, 0);
                } else {
                    rect = from.cellRect(linearCurrPos);
                }
            }
        } else {
            int linearCurrPos = from.cellIndexOf(view);
            // A view that is not in the source gets an empty rect. A folder source instead uses
            // the slot after its last item: with 3 items that is cellRect(3), column 3 of row 0.
            if (linearCurrPos == -1) {
                rect.set(0, 0, 0, 0);
                if (!(from instanceof FolderLayout)) {
                    return rect;
                }
                FolderLayout folderLayout = (FolderLayout) from;
                linearCurrPos = folderLayout.getFolderInfo().getItemCount();
            }
            rect = from.cellRect(linearCurrPos);
        }
        return rect;
    }

    /**
     * A single row of 100 columns, so every index up to 99 extends to the right along row 0.
     */
    final void setSingleRowLayout() {
        this.maxCount = 100;
        this.countX = 100;
        this.countY = 1;
    }

    void addCellView(View view, int position, boolean fadeIn) {
        this.addChildAt(view, position, fadeIn);
    }

    @Override
    public void getLocationInWindow(View child, int[] position) {
        position[0] = child.getLeft() + child.getWidth() / 2;
        position[1] = child.getTop() + child.getHeight() / 2;
    }

    /**
     * The source is removed and compacted first. Then the view is inserted with fadeIn, so it is
     * already at its cell and the final animateToCells only slides the neighbors it pushed aside.
     */
    protected final void migrateIcon(CellLayout source, View view, int index) {
        source.removeCellView(view);
        source.animateToCells(true);
        this.addCellView(view, index, true);
        this.animateToCells(true);
        Logger.printWithLevel(Log.DEBUG, "LAUNCHER", "Icon migrate.");
    }

    @Override
    public void onDragStart(Positionable source, int x, int y, View view, Object info) {
        if(tempFolder != null){
            Workspace workspace = (Workspace)getParent();
            Launcher launcher = workspace.getLauncher();
            LauncherModel model = launcher.getModel();
            if(this == source){
                if(tempFolder.getItemCount() == 1){
                    ShortcutInfo item = (ShortcutInfo) tempFolder.sortItems().get(0);
                    // The single remaining item takes over the folder's container, screen and
                    // position before the folder is removed from the model.
                    item.container = tempFolder.container;
                    item.screen = tempFolder.screen;
                    item.position = tempFolder.position;
                    tempFolder.removeItem(item);
                    model.removeFolder(launcher, tempFolder);
                    model.notifyItemMoved(launcher, item, item.screen);
                }
                else {
                      Logger.printWithLevel(Log.ERROR, "LAUNCHER", "CellLayout.onDrop: temp folder has more than one item!");
                }
            }
            tempFolder = null;
        }
        else {
            CellLayout from = (CellLayout) source;
            Logger.printWithLevel(Log.INFO, "LAUNCHER", "CellLayout.onDrop source = " + from + ", target = " + this);
            int currIndex = from.cellIndexOf(view);
            LayoutParams vlp = (LayoutParams) view.getLayoutParams();
            // The drop index is worked out with this layout's geometry, while currIndex comes from
            // the source.
            int dropIndex = this.nearestCellIndex(x, y);

            if (currIndex == -1) {
                throw new RuntimeException("CellLayout does not own the dragView");
            } else {

                BubbleTextView targetIcon = (BubbleTextView) getCellView(dropIndex);

                /* 处理文件夹上的 drop */
                if (targetIcon != null && (currIndex != dropIndex || this != source) && (targetIcon.getTag() instanceof UserFolder) && targetIcon.isFolded() && !((UserFolder) targetIcon.getTag()).isFull()) {
                    UserFolder folder = (UserFolder) targetIcon.getTag();
                    ShortcutInfo shortcutInfo = (ShortcutInfo) view.getTag();
                    folder.addItemAtEnd(shortcutInfo);
                    targetIcon.unfold();
                    Bitmap thumbnail = folder.getThumbnail();
                    BitmapDrawableWrapper thumbnailDrawable = new BitmapDrawableWrapper(thumbnail);
                    targetIcon.setCompoundDrawablesWithIntrinsicBounds(null, thumbnailDrawable, null, null);
                    // Discards the cached bitmap so the new thumbnail drawable is drawn.
                    targetIcon.destroyDrawingCache();
                    folder.markDirty();
                    from.removeCellView(view);
                    // Called for its side effect: animateToCells(true) closes the gap the removed
                    // view left.
                    from.getMovedCount();

                    Logger.printWithLevel(Log.INFO, "LAUNCHER", "put icon to exist folder");
                } else {
                    // Not added to a folder: the view goes back to its current cell in the source,
                    // is shown again, and takes the edit state if drag mode is on.
                    Rect dstRects = from.cellRect(currIndex);
                    view.setVisibility(VISIBLE);
                    setViewPosition(view, dstRects.left, dstRects.top);
                    if(view instanceof BubbleTextView && editMode){
                        BubbleTextView icon = (BubbleTextView)view;
                        icon.enterEditState();
                    }
                    vlp.needsRefresh = true;
                }
                // Unfolds any folded target the branch above left alone, such as a plain shortcut
                // or a full folder.
                if (targetIcon != null && targetIcon.isFolded()) {
                    targetIcon.unfold();
                    Logger.printWithLevel(Log.WARN, "LAUNCHER", "old logic...");
                }
            }
        }
    }

    /**
     * Copies the metrics without moving any views; existing children keep their pixel positions
     * until updateCellPositions or animateToCells runs.
     */
    void applyLayoutSpec(LayoutMetrics metrics) {
        this.cellWidth = metrics.cellWidth;
        this.cellHeight = metrics.cellHeight;
        this.childWidth = metrics.childWidth;
        this.childHeight = metrics.childHeight;
        this.spacing = metrics.spacing;
        this.extraX = metrics.extraX;
        this.extraY = metrics.extraY;
        this.originX = metrics.offsetX;
        this.originY = metrics.offsetY;
    }

    /**
     * The parent must be a Workspace, since the cast would fail otherwise; nothing happens when it
     * has no launcher. A tapped shortcut is turned into a new folder holding it, and the icon is
     * rebuilt as that folder's icon.
     */
    public final void openFolder(ItemInfo info, View view) {
        Workspace workspace = (Workspace) this.getParent();
        Launcher launcher = workspace.getLauncher();
        if (launcher != null) {
            UserFolder folder;
            Logger.printWithLevel(Log.WARN, "LAUNCHER", "Open Folder");
            if (info instanceof UserFolder) {
                folder = (UserFolder) info;
                launcher.openFolder(folder, view);
            } else {
                ShortcutInfo shortcut = (ShortcutInfo) info;
                tempFolder = UserFolder.createFolder(launcher, shortcut, this.folderName);
                tempFolder.setOpened();
                launcher.openFolder(tempFolder, view);
                folder = tempFolder;
                BubbleTextView icon = (BubbleTextView) view;
                tempFolder = null;
                icon.setTag(folder);
                icon.setText(folder.title);
                icon.unfold();
                icon.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawableWrapper(folder.getThumbnail()), null, null);
                // Discards the cached bitmap of the old shortcut look.
                icon.destroyDrawingCache();
            }

        }
    }

    /**
     * Example: countX 4, (1, 2) gives 9; results outside countX*countY become -1.
     */
    final int toLinearIndex(int x, int y) {
        int position = this.countX * y + x;
        return position >= 0 && position < this.countX * this.countY ? position : -1;
    }

    /**
     * Inserts the view, then evicts at most one view, the last in list order, when the size goes
     * over maxCount. Example: maxCount 4 with four cells, inserting at 1 evicts the cell that was
     * at index 3 and returns it; otherwise it returns null.
     */
    final View replaceChildAt(View newView, int index, boolean fadeIn) {

        this.addChildAt(newView, index, fadeIn);
        if (this.childViews.size() > this.maxCount) {
            View recycleView = (View) this.childViews.removeLast();
            recycleView.clearAnimation();
            this.removeView(recycleView);
            return recycleView;
        } else {
            return null;
        }
    }


    /**
     * Clears both the view tree and the list so the two stay in step.
     */
    final void removeAllCells() {
        this.removeAllViews();
        this.childViews.clear();
    }

    @Override
    public void onDragEnter(Positionable source, int x, int y, View view, Object info) {
        Logger.printWithLevel(Log.DEBUG, "LAUNCHER", "CellLayout.onDragMove at (" + x + ", " + y + "), dragView = " + view.toString());
        int currIndex = ((CellLayout) source).cellIndexOf(view);
        int dropIndex = this.nearestCellIndex(x, y);
        if (this.dropHint[0] != dropIndex) {
            this.dropHint[0] = dropIndex;
            this.dropHint[1] = 0;
        }

        if (currIndex != dropIndex && dropIndex != this.childViews.size()) {
            BubbleTextView midView = (BubbleTextView) this.getCellView(dropIndex);
            if (midView != null) {


                this.dropRect.set(midView.getLeft(), midView.getTop(), midView.getRight(), midView.getBottom());
                // The inner band runs from a quarter of the height to three quarters. Example: an
                // 80x80 cell at 0,0 needs 20<y<60; then 0<x<20 sets left and 60<x<80 sets right.
                int quarterHeight = this.dropRect.height() >> 2;
                int quarterWidth = this.dropRect.width() >> 2;
                if (!(view.getTag() instanceof UserFolder) && y > this.dropRect.top + quarterHeight && y < this.dropRect.bottom - quarterHeight) {
                    if (x > this.dropRect.left && x < this.dropRect.left + quarterWidth) {
                        this.dropHint[1] |= 1;
                        Logger.printWithLevel(Log.INFO, "LAUNCHER", "left reached");
                    } else if (x < this.dropRect.right && x > this.dropRect.right - quarterWidth) {
                        this.dropHint[1] |= 2;
                        Logger.printWithLevel(Log.INFO, "LAUNCHER", "right reached");
                    } else if (GeometryUtil.isNearCenter(dropRect, x, y, quarterWidth, this.dropRect.height() / 2)) {
                        this.dropHint[1] |= 4;
                        Logger.printWithLevel(Log.INFO, "LAUNCHER", "middle reached");
                    }
                }
            }

        }

        if (this.foldTarget != null) {

            this.tmpRectF.set(this.foldTarget.getLeft(), this.foldTarget.getTop(), this.foldTarget.getRight(), this.foldTarget.getBottom());
            // Moving out of the central area of a folded target cancels the fold; in every other
            // case it only logs.
            if (this.foldTarget.isFolded() && !GeometryUtil.isNearCenter(tmpRectF, x, y, this.tmpRectF.width() / 4.0F, tmpRectF.height() / 2.0F)) {
                this.cancelFold();
            } else {
                Logger.printWithLevel(Log.DEBUG, "LAUNCHER", "ToolbarLayout.onDragMove failed because:");
                if (!this.foldTarget.isFolded()) {
                    Logger.printWithLevel(Log.ERROR, "LAUNCHER", "^target (" + foldTarget.toString() + ") was not fold state!");
                }

                if (GeometryUtil.isNearCenter(this.tmpRectF, x, y, this.tmpRectF.width() / 4.0F, tmpRectF.height() / 2.0F)) {
                    Logger.printWithLevel(Log.DEBUG, "LAUNCHER", "^collision was not happend!");
                }
            }
        }
    }


    /**
     * Inverse of the row-major mapping: index 9 with countX 4 gives (1, 2). It reuses tmpCell, so
     * each call overwrites the previous result.
     */
    final int[] cellToGrid(int cellIndex) {
        int[] position = this.tmpCell;
        position[0] = cellIndex % this.countX;
        position[1] = cellIndex / this.countX;
        return position;
    }

    /**
     * Gives the stored target position, not where the view is drawn during an animation. It reuses
     * tmpPos, which onLayout also writes.
     */
    final int[] getViewPosition(View view) {
        int[] dst = this.tmpPos;
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        dst[0] = lp.pixelX;
        dst[1] = lp.pixelY;
        return dst;
    }

    /**
     * Unlike cellIndexAt, it clamps to 0..size instead of rejecting points, so size means after
     * the last cell. Example: cellWidth 80, cellHeight 100, countX 4, originX 0 and originY 0;
     * (170, 250) gives 2+2*4=10, but with 6 cells it gives 6. Integer division truncates, so
     * -30/80 is column 0.
     */
    final int nearestCellIndex(int pixelX, int pixelY) {
        int cellX = (pixelX - this.originX) / this.cellWidth;
        int cellY = (pixelY - this.originY) / this.cellHeight;
        int position = cellX + (pixelY >= 0 ? cellY * this.countX : 0);
        if (position < 0) {
            position = 0;
        } else if (position > this.childViews.size()) {
            position = this.childViews.size();
        }

        return position;
    }

    /**
     * Returns null for -1 or size, so callers can pass unchecked indices from nearestCellIndex.
     */
    final View getCellView(int position) {
        return position >= 0 && position < this.childViews.size() ? (View) this.childViews.get(position) : null;
    }

    /**
     * Appends without fadeIn, then places the view at the right edge of the last capacity cell.
     * With maxCount 16 and countX 4 that is cell 15, row 3, at x = left + childWidth.
     */
    protected final void addToLastCell(View view) {
        addChildAt(view, -1, false);
        Rect r = cellRect(maxCount - 1);
        setViewPosition(view, r.right, r.top);
    }

    @Override
    public void onDragOver(Positionable source, int x, int y, View dragView, Object info) {
        this.cancelFold();
    }

    /**
     * Uses >=, so a list that is over capacity also counts as full.
     */
    final boolean isFull() {
        return this.childViews.size() >= this.maxCount;
    }

    @Override
    public void cancelLongPress() {
        super.cancelLongPress();
        int count = this.getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = this.getChildAt(i);
            child.cancelLongPress();
        }

    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof LayoutParams;
    }

    final int getCellCount() {
        return this.childViews.size();
    }

    /**
     * Removes the view from both the list and the view tree. It returns true even when the view
     * was not in the list.
     */
    boolean removeCellView(View child) {
        this.childViews.remove(child);
        child.clearAnimation();
        this.removeView(child);
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        lp.needsRefresh = true;
        return true;
    }

    protected final void simulateTouchMove(int x, int y) {
        // The synthetic move is fed to the workspace's drag handling as
        // if the finger had moved to (x, y).
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1.0F, 1.0F, 1);
        event.setAction(MotionEvent.ACTION_MOVE);
        event.setLocation((float) x, (float) y);
        ((Workspace) getParent()).dispatchDragTouch(event, false);
    }

    @Override
    public boolean onDrop(Positionable source, int x, int y, View dragView, Object info) {
        return false;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    final int getMovedCount() {
        return this.animateToCells(true);
    }

    /**
     * Only reorders the list; positions change later through animateToCells or
     * updateCellPositions. Example: with 5 cells, moveCell(1, 4) leaves 4 after the removal, so
     * the view is appended back at index 4.
     */
    final void moveCell(int from, int to) {
        View view = (View) this.childViews.get(from);
        this.childViews.remove(view);
        if (to >= this.childViews.size()) {
            this.childViews.addLast(view);
        } else {
            this.childViews.add(to, view);
        }

    }

    /**
     * Snaps every icon to its cell without animation.
     */
    final void updateCellPositions() {
        int count = this.childViews.size();
        for (int i = 0; i < count; ++i) {
            View view = getCellView(i);
            if (view instanceof BubbleTextView) {
                Rect r = this.cellRect(i);
                setViewPosition(view, r.left, r.top);
            }
        }
    }

    /**
     * animateMoves switches animateToCells to deferred animations; editMode makes later drops put
     * the view into the edit state.
     */
    void startDragMode() {
        animateMoves = true;
        int count = childViews.size();
        for (int i = 0; i < count; ++i) {
            View child = getCellView(i);
            if (child instanceof BubbleTextView && child.getVisibility() == VISIBLE) {
                BubbleTextView view = (BubbleTextView) child;
                view.enterEditState();
            }
        }

        editMode = true;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(this.getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    /**
     * Every icon, visible or not, leaves the edit state; cells that are not icons are only logged.
     */
    void stopDragMode() {
        animateMoves = false;

        int count = childViews.size();
        for (int i = 0; i < count; ++i) {
            View child = getCellView(i);

            if (child instanceof BubbleTextView) {
                BubbleTextView view = (BubbleTextView) child;
                view.exitEditState();
            } else {

                Logger.printWithLevel(Log.DEBUG, "tag", "========stillAllChildViews error ==i=" + i
                + "=====count==" + count);
            }
        }
        editMode = false;
    }


    /**
     * The one info object that every touch reuses and overwrites.
     */
    public final AppContextMenuInfo getDragInfo() {
        return this.dragInfo;
    }

    @Override
    public final AppContextMenuInfo getTag() {
        AppContextMenuInfo tag = (AppContextMenuInfo) super.getTag();
        if (this.touchMissed && tag.selected) {
            this.touchMissed = false;
        }

        return tag;
    }

    final int getCellHeight() {
        return this.cellHeight;
    }

    public final boolean isTouchInside() {
        return this.touchHit;
    }

    /**
     * Also clears the controller's swapped drag image and cancels its pending message with this
     * id.
     */
    protected final void cancelFold() {
        if (this.foldTarget != null) {
            DragController controller = DragController.getInstance();
            this.foldTarget.unfold();
            Logger.printWithLevel(Log.INFO, "LAUNCHER", "repeal fold(" + foldTarget.toString() + ")");
            this.foldTarget = null;
            controller.swapDragImage(null);
            controller.cancelMessage(101);
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        AppContextMenuInfo info = this.dragInfo;
        boolean isClicked;
        if (action == MotionEvent.ACTION_DOWN) {
            Rect rect = this.tmpRect;
            // Adds the scroll offset so the point matches the children's hit rects.
            int x = (int) event.getX() + this.mScrollX;
            int y = (int) event.getY() + this.mScrollY;
            int count = this.getChildCount();
            isClicked = false;

            for (int i = count - 1; i >= 0; --i) {
                View child = this.getChildAt(i);
                if (child.getVisibility() == VISIBLE || child.getAnimation() != null) {
                    child.getHitRect(rect);
                    if (rect.contains(x, y)) {
                        LayoutParams lp = (LayoutParams) child.getLayoutParams();
                        info.targetView = child;
                        info.cellX = lp.cellX;
                        info.cellY = lp.cellY;
                        info.selected = true;
                        this.touchMissed = false;
                        isClicked = true;
                        break;
                    }
                }
            }

            this.touchHit = isClicked;
            if (!isClicked) {
                info.targetView = null;
                this.touchMissed = true;
                info.selected = false;
            }

            this.setTag(info);
        } else if (action == MotionEvent.ACTION_UP) {
            // ACTION_UP clears the selection; other actions leave the info as it is.
            info.targetView = null;
            info.cellX = -1;
            info.cellY = -1;
            info.selected = false;
            this.touchMissed = false;
            this.setTag(info);
        }

        return false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = this.getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = this.getChildAt(i);
            if (child.getVisibility() != GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int childLeft = lp.pixelX;
                int childTop = lp.pixelY;
                child.layout(childLeft, childTop, childLeft + lp.width, childTop + lp.height);
                // One-shot flag: cleared before it is used, so the wallpaper command is sent once
                // per set.
                if (lp.needsWallpaperDrop) {
                    lp.needsWallpaperDrop = false;
                    int[] position = this.tmpPos;
                    this.getLocationOnScreen(position);
                    // Center in screen coordinates. Example: layout on screen at (0, 50), child at
                    // (80, 100), 64 wide and 64 tall, gives x 112 and y 182.
                    int x = childLeft + lp.width / 2 + position[0];
                    int y = childTop + lp.height / 2 + position[1];
                    this.wallpaperManager.sendWallpaperCommand(this.getWindowToken(), "android.home.drop", x, y, 0, null);
                }
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        if (widthSpecMode != MeasureSpec.UNSPECIFIED && heightSpecMode != MeasureSpec.UNSPECIFIED) {
            int count = this.getChildCount();
            for (int i = 0; i < count; ++i) {
                View child = this.getChildAt(i);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                lp.width = this.childWidth;
                lp.height = this.childHeight;
                int childSpecOfWidth = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
                int childSpecOfHeight = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
                child.measure(childSpecOfWidth, childSpecOfHeight);
            }

            this.setMeasuredDimension(widthSpecSize, heightSpecSize);
        } else {
            throw new RuntimeException("CellLayout cannot have UNSPECIFIED dimensions");
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (child != null) {
            Rect r = new Rect();
            child.getDrawingRect(r);
            this.requestRectangleOnScreen(r);
        }

    }

    @Override
    protected void setChildrenDrawingCacheEnabled(boolean enabled) {
        int count = this.getChildCount();
        for (int i = 0; i < count; ++i) {

            final View view = this.getChildAt(i);
            view.setDrawingCacheEnabled(enabled);
            view.buildDrawingCache(true);
        }

    }

    @Override
    protected void setChildrenDrawnWithCacheEnabled(boolean enabled) {
        super.setChildrenDrawnWithCacheEnabled(enabled);
    }

    /**
     * cellX and cellY are copied into the touch info, pixelX and pixelY drive onLayout, and
     * needsRefresh is raised whenever a view is moved or removed.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int cellX;
        public int cellY;
        int pixelX;
        int pixelY;
        boolean needsWallpaperDrop;
        boolean needsRefresh = false;
        public boolean pinned;

        /**
         * MATCH_PARENT is only a starting value, since onMeasure replaces the width and height
         * with the cell's child size.
         */
        public LayoutParams(int colToRight, int rowToDown) {
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = colToRight;
            this.cellY = rowToDown;
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

    }
}
