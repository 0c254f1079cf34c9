/*
 * Shows an opened folder as a panel drawn over a snapshot of the screen, with an arrow pointing at
 * the folder's icon. open() binds the folder's shortcuts to pooled icon views and works out the
 * panel's rows and boundary lines from the anchor point. It also paints the arrow bitmaps, and
 * dispatchDraw then animates the snapshot splitting apart along the arrow line. close() runs the
 * same animation backwards and posts its callback when done, and reset() releases views and
 * bitmaps between openings. Drag callbacks move a dragged icon between this grid and the current
 * workspace screen, testing its y against minBoundary and maxBoundary.
 */
package cn.belrotor.launcher2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import cn.belrotor.launcher2.util.DrawableUtils;
import cn.belrotor.launcher2.util.SingleEdit;

import mobi.ralvoto.launcher.for21.R;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * A simple CellLayout used to open folders.
 */
public class FolderLayout extends CellLayout {
    /**
     * Set through setLauncher; must be set before open(), which uses it to create and bind every
     * icon view.
     */
    private Launcher launcher;
    /**
     * Must be set before an item leaves the folder or a close animation ends: moveToWorkspace
     * takes its current screen, and dispatchDraw posts the close callback through it.
     */
    private Workspace workspace;
    private UserFolder folderInfo;
    /**
     * A view bound to the folder itself and placed at the anchor point; created on the first open
     * and reused afterwards.
     */
    private BubbleTextView folderIcon;
    /**
     * Posted to the workspace when the closing animation reaches its end; cleared by reset().
     */
    private Runnable closeCallback;

    /**
     * Shown items, capped at maxCount; rowCount may include one spare slot during an incoming
     * drag; contentHeight is the grid's pixel height.
     */
    private int itemCount;
    private int rowCount;
    private int contentHeight;

    /**
     * Position of the folder icon in this view's coordinates, as passed to open().
     */
    private int anchorX;
    private int anchorY;
    /**
     * How far the two halves of the snapshot have moved apart, from 0 up to headerHeight +
     * contentHeight.
     */
    private int animationOffset;
    /**
     * Pixels by which the panel plus footer would run past this view's bottom; dispatchDraw
     * scrolls by a share of it while opening downward.
     */
    private int overflowOffset;
    private int arrowLeft;
    private int arrowRight;
    private int centerX;
    /**
     * boundaryBottom is the split line along the arrow's base, boundaryTop is the arrow's tip, and
     * boundaryInner is the panel's far edge, one pixel inside it.
     */
    private int boundaryInner;
    private int boundaryTop;
    private int boundaryBottom;
    /**
     * boundaryBottom and boundaryInner sorted so minBoundary <= maxBoundary; a y between them
     * counts as inside the panel for touches, drags and drops.
     */
    private int minBoundary;
    private int maxBoundary;
    private int titleX;
    private int titleY;
    private int statusBarHeight;
    /**
     * True when a full cell below the anchor would reach this view's bottom, so the panel opens
     * above the icon.
     */
    private boolean openUpward;

    private int shadowHeight;
    private int shadowWidth;
    private int shadowOffsetX;
    private int shadowOffsetY;
    private int lastContentHeight;
    /**
     * Both are sized to the arrow triangle's bounding box; reset() recycles them.
     */
    private Bitmap shadowBitmap;
    private Bitmap shadowMaskBitmap;
    /**
     * wallpaperBitmap may be null, and a flat dark fill replaces it; backgroundBitmap is drawn
     * without a null check in open and dispatchDraw, so it must be set.
     */
    private Bitmap wallpaperBitmap;
    private Bitmap backgroundBitmap;

    /**
     * ANIM_IDLE draws nothing; ANIM_OPENED is set at the end of open() even while the opening
     * animation still runs; ANIM_CLOSING is set by close().
     */
    private int animationState = ANIM_IDLE;
    /**
     * Set when a press lands outside the panel; the rest of that gesture is consumed and its up or
     * cancel closes the folder.
     */
    private boolean touchLocked = false;
    /**
     * -1 means no animation is running, 0 means one starts on the next draw, and any other value
     * is the drawing time it started at.
     */
    private long animationStartTime;
    private int animationDuration = 300;
    private Interpolator currentInterpolator;
    /**
     * Closing applies the decelerate curve to an offset that is then reversed, so the closing
     * offset (1-t)^3 is the opening curve t^3 played backwards in time.
     */
    private AccelerateInterpolator openInterpolator;
    private DecelerateInterpolator closeInterpolator;

    private CellLayout hiddenLayout;
    private CellLayout hiddenLayoutSecond;

    /**
     * Header area of the clear-title button, computed in open() in this view's content
     * coordinates.
     */
    private final Rect clearButtonRect = new Rect();
    /**
     * Tiled in both directions so it fills whatever bounds open() gives it, from the arrow tip to
     * boundaryInner.
     */
    private final BitmapDrawable backgroundDrawable;
    private final Bitmap clearButtonBitmap;

    /**
     * Static, so each new FolderLayout reloads them from resources in its constructor.
     */
    private static int textOffset;
    private static int titleTextSize;
    private static int arrowSize;
    private static int headerHeight;
    private static int cellInset;

    private static int footerHeight;
    private static int paddingTop;
    private static int paddingSide;
    private static int paddingBottom;

    /**
     * The editor states occupy bits 2 and 3 (mask 0xC) of editState: IDLE draws the title as text
     * with the editor gone, HIDDEN shows the editor unfocused, VISIBLE focuses it and shows the
     * keyboard.
     */
    private static final int EDIT_IDLE = 0;
    private static final int EDIT_HIDDEN = 4;
    private static final int EDIT_VISIBLE = 8;

    private int editState;
    /**
     * 0 means no press on the clear button, 1 a press currently on it, 2 a press that moved off
     * it; the button is drawn and pressable only while this is zero or more.
     */
    int pressedZone;

    /**
     * Spare icon views that are already children of this layout; open() tops the pool up and hides
     * the views it does not bind.
     */
    private LinkedList recycledViews = new LinkedList();

    static final int ANIM_IDLE = 0;
    static final int ANIM_CLOSING = 1;
    static final int ANIM_OPENED = 2;

    /**
     * -1 when an incoming drag started above minBoundary, 1 when it started below maxBoundary, 0
     * otherwise; while it is nonzero, being on that side does not count as leaving the panel.
     */
    private int entrySide;
    private boolean isDragging;
    /**
     * Where a dragged view sat before it was pulled into this grid; -1 and null until that
     * happens, and moveToWorkspace restores the view to this index on that screen.
     */
    private int originalIndex;
    private CellLayout originalLayout;

    /** Editor for the folder title. */
    SingleEdit titleEdit;

    /**
     * Shared by every drawing step; dispatchDraw changes its alpha, shader and colour and sets the
     * alpha back to 255 after each use.
     */
    private Paint paint = new Paint();
    /**
     * Reused on every frame rather than allocated per draw; srcRect is also reused as the clip
     * rectangle.
     */
    private final Rect srcRect = new Rect();
    private final Rect dstRect = new Rect();

    public FolderLayout(Context context, LayoutMetrics metrics) {
        // The grid holds 12 cells in 3 rows of 4, so a folder never shows more than 12 items.
        super(context, 12, 3, metrics);

        animationState = ANIM_IDLE;
        openInterpolator = new AccelerateInterpolator(1.5f);
        closeInterpolator = new DecelerateInterpolator(1.5f);

        final Resources r = context.getResources();

        paint.setAntiAlias(true);

        titleTextSize = r.getDimensionPixelSize(R.dimen.folder_titleTextSize);
        headerHeight = r.getDimensionPixelSize(R.dimen.folder_titleHeight);
        cellInset = r.getDimensionPixelSize(R.dimen.folder_titlePadding);
        textOffset = r.getDimensionPixelSize(R.dimen.folder_titlePaddingLeft);
        arrowSize = r.getDimensionPixelSize(R.dimen.folder_arrowHeight);

        paddingTop = r.getDimensionPixelSize(R.dimen.folder_logoPadding);
        paddingSide = r.getDimensionPixelSize(R.dimen.folder_horizontalPadding);
        paddingBottom = r.getDimensionPixelSize(R.dimen.folder_bottomPadding);
        footerHeight = r.getDimensionPixelSize(R.dimen.folder_bottomHeight);

        Bitmap bitmap = BitmapFactory.decodeResource(r, R.drawable.icon_folder_background);
        backgroundDrawable = new BitmapDrawable(r, bitmap);
        // Repeat tiling keeps the texture unscaled whatever size the panel ends up.
        backgroundDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        clearButtonBitmap = BitmapFactory.decodeResource(r, R.drawable.icon_close);
    }

    /**
     * Acts only when the new state's bits differ from the current ones, so repeating a state does
     * nothing. Example: HIDDEN (4) to VISIBLE (8) compares 4 with 8, leaves visibility alone,
     * swaps the bits and gives the editor focus and the keyboard. Going to IDLE hides the editor,
     * and leaving IDLE shows it. Needs titleEdit, so open() must have run first.
     */
    private void updateEditState(final int state) {
        final SingleEdit titleEdit = this.titleEdit;
        if ((state & 0x0000000C) != (editState & 0x0000000C)) {
            if (state == EDIT_IDLE) titleEdit.setVisibility(View.GONE);
            if (editState == EDIT_IDLE) titleEdit.setVisibility(View.VISIBLE);
            // Clears only bits 2 and 3, keeping any other bits of editState.
            editState &= 0xFFFFFFF3;
            editState |= state;

            if (state == EDIT_VISIBLE) {
                titleEdit.setEnabled(true);
                titleEdit.setFocusable(true);
                titleEdit.setFocusableInTouchMode(true);
                titleEdit.requestFocus();
                titleEdit.showKeyboard();
            } else {
                titleEdit.hideKeyboard();

                // Takes focus off the editor before it is made unfocusable.
                requestChildFocus(null, null);
                titleEdit.setFocusable(false);
                titleEdit.setFocusableInTouchMode(false);
                titleEdit.setEnabled(false);

                // An emptied editor gets the saved title back, so an empty title never remains
                // once editing ends.
                if (titleEdit.length() == 0) {
                    titleEdit.setText(folderInfo.title);
                }
            }
        }
    }

    /**
     * Enter or Done in the title editor: a non-empty title becomes the folder's, and the editor
     * closes (an empty one shows the old title again).
     */
    final void commitTitle() {
        final Editable title = titleEdit.getText();
        if (title != null && title.length() > 0) {
            folderInfo.title = title.toString();
            folderInfo.markDirty();
        }
        // Runs whether or not a title was stored, so Enter with an empty field still closes the
        // editor and restores the old title.
        updateEditState(EDIT_HIDDEN);
    }

    /**
     * Moves the view to the workspace's current screen unless it is already there. Returning to
     * the screen it came from restores originalIndex; otherwise it goes after the last cell, or
     * onto the last cell of a full screen. Example: a screen holding 5 cells that is not full gets
     * index 5. Afterwards the drag controller tracks that screen.
     */
    private void moveToWorkspace(final View view) {
        final Workspace workspace = this.workspace;
        final CellLayout cellLayout = workspace.getScreen(workspace.getCurrentScreenIndex());
        final CellLayout parent = (CellLayout) view.getParent();

        if (parent != cellLayout) {
            int index;
            if (cellLayout == originalLayout && originalIndex != -1) {
                index = originalIndex;
            } else {
                index = cellLayout.getCellCount();
                if (cellLayout.isFull()) index--;
            }
            // The folder's data drops the item only for its own items; a view brought in by a drag
            // still in progress was never added to it.
            if (parent == this && !isDragging) folderInfo.removeItem((ShortcutInfo) view.getTag());
            parent.removeCellView(view);
            parent.animateToCells(false);

            cellLayout.addCellView(view, index, true);
            cellLayout.animateToCells(false);
        }

        DragController.getInstance().setCurrentLayout(cellLayout);
    }

    private void recycleItemViews() {
        int count = childViews.size();
        while (count > 0) {
            final View view = (View) childViews.remove();
            Launcher.recycleIcon((BubbleTextView) view);
            recycledViews.add(view);
            count--;
        }
    }

    public final void setLauncher(final Launcher launcher) {
        this.launcher = launcher;
    }

    public final void setWorkspace(final Workspace workspace) {
        this.workspace = workspace;
    }

    /**
     * Runs when a drag continues from this grid. A pointer outside the panel, except on the side
     * the drag entered from, sends the view back to the workspace and closes the folder. While not
     * opened, a view owned by another layout is handed to that layout's onDragStart with its cell
     * position. Otherwise the view is snapped back to its cell and shown.
     */
    @Override
    public final void onDragStart(final Positionable dropTarget, final int positionX,
            final int positionY, final View dragView, final Object data) {
        if (positionY < minBoundary && entrySide != -1 ||
                positionY > maxBoundary && entrySide != 1) {
            moveToWorkspace(dragView);
            launcher.closeFolder();
        }

        if (animationState != ANIM_OPENED) {
            final CellLayout layout = (CellLayout) dragView.getParent();
            if (layout != this) {
                final int[] cell = layout.getViewPosition(dragView);
                layout.onDragStart(layout, cell[0], cell[1], dragView, data);
                return;
            }
        } else if (isDragging) {
            // -1 means onDrop has not yet pulled the view into this grid, so it is moved here and
            // appended.
            if (originalIndex == -1) {
                final CellLayout layout = (CellLayout) dragView.getParent();
                originalIndex = layout.cellIndexOf(dragView);
                originalLayout = layout;

                layout.removeCellView(dragView);
                addCellView(dragView, -1, true);
            }

            // Appending to the folder data and clearing isDragging and entrySide ends the
            // incoming-drag state, so later drops count as reorders.
            folderInfo.addItemAtEnd((ShortcutInfo) dragView.getTag());
            isDragging = false;
            entrySide = 0;
        }

        // Snaps the view to the rectangle of the cell its index maps to.
        final Rect rect = cellRect(cellIndexOf(dragView));
        dragView.setVisibility(View.VISIBLE);
        setViewPosition(dragView, rect.left, rect.top);
        ((CellLayout.LayoutParams) dragView.getLayoutParams()).needsRefresh = true;

        if (dragView instanceof BubbleTextView && editMode) {
            ((BubbleTextView) dragView).clearPressedState();
        }

        folderIcon.invalidate();
    }

    /**
     * Opens a folder and loads its items.
     */
    public final void open(final UserFolder folder, final Bitmap wallpaper,
            final Bitmap background, final int anchorX, final int anchorY) {
        // isDragging is true only when drag mode is on and a drag is running, meaning the folder
        // opens under a dragged item; the drag controller then targets this grid.
        if (Launcher.isDragModeEnabled()) {
            isDragging = DragController.getInstance().dragging;
            if (isDragging) DragController.getInstance().setCurrentLayout(this);
        } else {
            isDragging = false;
        }

        // Clears drag bookkeeping left from an earlier opening.
        originalIndex = -1;
        originalLayout = null;
        entrySide = 0;

        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.folderInfo = folder;
        backgroundBitmap = background;
        wallpaperBitmap  = wallpaper;
        statusBarHeight = DrawableUtils.getStatusBarHeight();
        // Example: measured height 800, childHeight 100 and anchorY 720 give 820 >= 800, so the
        // panel opens upward.
        openUpward = anchorY + childHeight >= getMeasuredHeight();

        animationOffset = 0;
        // -1 keeps dispatchDraw from stepping the animation while the layout is computed; the 0
        // set further down starts it on the next draw.
        animationStartTime = -1;
        currentInterpolator = openInterpolator;

        if (folderIcon == null) {
            folderIcon = launcher.createIcon();
            addView(folderIcon);
        }
        folderIcon.setFocusable(true);

        // The editor is inflated once, with listeners bound to this layout, and kept as a child
        // for later openings.
        if (titleEdit == null) {
            titleEdit = (SingleEdit) launcher.inflater.inflate(
                    R.layout.single_line_edit_view, this, false);
            titleEdit.addTextChangedListener(new FolderTextWatcher(this));
            titleEdit.setOnKeyListener(new FolderKeyListener(this));
            titleEdit.setOnEditorActionListener(new FolderEditorActionListener(this));

            addView(titleEdit);
        }

        // The editor starts disabled and gone; updateEditState below picks its real state.
        titleEdit.clearFocus();
        titleEdit.setFocusable(false);
        titleEdit.setFocusableInTouchMode(false);
        titleEdit.setEnabled(false);
        titleEdit.setVisibility(View.GONE);
        editState = EDIT_IDLE;

        requestFocus();

        // Views from the last opening go back to the pool before the new items are bound.
        recycleItemViews();

        final int maxCount = this.maxCount;
        int count = recycledViews.size();

        // Creates views until the pool holds at least maxCount, enough for a full folder.
        for (int i = count; i < maxCount; i++) {
            final BubbleTextView button = launcher.createIcon();
            recycledViews.add(button);
            addView(button);
        }

        final ArrayList<ShortcutInfo> items = folder.sortItems();
        itemCount = items.size();

        if (itemCount > maxCount) {
            itemCount = maxCount;
        }

        // Views come from the front of the pool and join childViews in the folder's sorted order.
        for (int i = 0; i < itemCount; i++) {
            final ShortcutInfo info = items.get(i);
            final BubbleTextView button = (BubbleTextView) recycledViews.remove();

            launcher.bindShortcut(button, info);
            childViews.addLast(button);
            button.setVisibility(View.VISIBLE);
        }

        // Pool views left unbound are hidden so they do not draw.
        count = recycledViews.size();
        while (count > 0) {
            count--;
            ((View) recycledViews.get(count)).setVisibility(View.GONE);
        }

        launcher.bindFolder(folderIcon, folderInfo);
        folderIcon.setVisibility(View.VISIBLE);
        setViewPosition(folderIcon, this.anchorX, this.anchorY);
        titleEdit.setText(folderInfo.title);

        if (Launcher.isDragModeEnabled()) {
            updateEditState(EDIT_HIDDEN);
        } else {
            updateEditState(EDIT_IDLE);
        }

        animationStartTime = 0;

        // During a drag into a folder that is not full, one more slot is kept for the item.
        // Example: 8 items in 4 columns gives (8+1+3)/4 = 3 rows instead of 2.
        if (isDragging && itemCount < maxCount) {
            this.rowCount = (itemCount + 1 + countX - 1) / countX;
        } else {
            this.rowCount = (itemCount + countX - 1) / countX;
        }
        // Rows times cellHeight, plus the gap between child and cell height, plus bottom padding.
        // Example: 3 rows, cellHeight 120, childHeight 100, paddingBottom 10 give 360 - 20 + 10 =
        // 350.
        contentHeight = rowCount * cellHeight + childHeight - cellHeight + paddingBottom;

        // Upward, the grid origin sits above the anchor by the arrow, top padding and grid height;
        // downward, below it by the status bar, padding, arrow and header.
        if (openUpward) {
            originY = this.anchorY + spacing - paddingTop - arrowSize - contentHeight;
        } else {
            originY = this.anchorY + spacing + statusBarHeight + paddingTop + arrowSize + headerHeight;
        }

        final int width  = getMeasuredWidth();
        final int height = getMeasuredHeight();
        // Example: originY 500, contentHeight 350, footerHeight 40 and height 800 give an overflow
        // of 90.
        if (originY + contentHeight + footerHeight > height) {
            overflowOffset = originY + contentHeight + footerHeight - height;
        } else {
            overflowOffset = 0;
        }

        centerX = this.anchorX + childWidth / 2;
        // The arrow base is 2 * arrowSize wide and centred on the icon.
        arrowLeft = centerX - arrowSize;
        arrowRight = centerX + arrowSize;

        // Upward, the arrow base lies on the grid's bottom with the tip arrowSize below; downward,
        // the base lies on the header's top with the tip arrowSize above.
        if (openUpward) {
            boundaryBottom = originY + contentHeight;
            boundaryTop = boundaryBottom + arrowSize;
        } else {
            boundaryBottom = originY - headerHeight;
            boundaryTop = boundaryBottom - arrowSize;
        }

        // The far edge is the header's top plus one pixel when opening upward, and the grid's
        // bottom minus one pixel when opening downward.
        if (openUpward) {
            boundaryInner = originY - headerHeight + 1;
        } else {
            boundaryInner = originY + contentHeight - 1;
        }

        if (boundaryBottom < boundaryInner) {
            minBoundary = boundaryBottom;
            maxBoundary = boundaryInner;
        } else {
            minBoundary = boundaryInner;
            maxBoundary = boundaryBottom;
        }

        // Records which side of the panel the dragged item starts on, using the anchor shifted by
        // overflowOffset.
        if (isDragging) {
            final int y = anchorY + overflowOffset;
            if (y < minBoundary) {
                entrySide = -1;
            } else if (y > maxBoundary) {
                entrySide = 1;
            }
        }

        // Setting the bounds with the smaller y first keeps the rectangle valid in both
        // directions.
        if (boundaryTop < boundaryInner) {
            backgroundDrawable.setBounds(0, boundaryTop, width, boundaryInner);
        } else {
            backgroundDrawable.setBounds(0, boundaryInner, width, boundaryTop);
        }

        titleX = paddingSide + textOffset;
        // Centres the title baseline in the header. Example: headerHeight 60 and titleTextSize 20
        // put the baseline 20 pixels above originY.
        titleY = originY - (headerHeight - titleTextSize) / 2;
        setViewPosition(titleEdit, paddingSide, originY - headerHeight + cellInset);

        // Right edge two side paddings in from the view's right, vertically centred in the header.
        clearButtonRect.right = width - paddingSide - paddingSide;
        clearButtonRect.bottom = originY - (headerHeight - clearButtonBitmap.getHeight()) / 2;
        clearButtonRect.left = clearButtonRect.right - clearButtonBitmap.getWidth();
        clearButtonRect.top = clearButtonRect.bottom - clearButtonBitmap.getHeight();

        // The box is 2 * arrowSize wide and arrowSize tall, the same for every opening, so bitmaps
        // made on the first open fit later ones.
        shadowWidth = arrowRight - arrowLeft;
        shadowOffsetX = arrowLeft;
        if (boundaryTop < boundaryBottom) {
            shadowOffsetY = boundaryTop;
            shadowHeight = boundaryBottom - boundaryTop;
        } else {
            shadowOffsetY = boundaryBottom;
            shadowHeight = boundaryTop - boundaryBottom;
        }
        lastContentHeight = contentHeight;
        if (shadowBitmap == null) {
            shadowBitmap = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ARGB_8888);
            shadowMaskBitmap = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ARGB_8888);
        }
        shadowBitmap.eraseColor(Color.TRANSPARENT);
        shadowMaskBitmap.eraseColor(Color.TRANSPARENT);

        // Triangle with its tip at the arrow point and its base on boundaryBottom.
        final Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(centerX, boundaryTop);
        path.lineTo(arrowRight, boundaryBottom);
        path.lineTo(arrowLeft, boundaryBottom);
        path.close();

        // The translation lets the triangle be given in view coordinates; the shadow bitmap ends
        // up filled black inside it and transparent outside.
        final Canvas shadowCanvas = new Canvas(shadowBitmap);
        shadowCanvas.translate(-shadowOffsetX, -shadowOffsetY);
        shadowCanvas.clipPath(path);
        backgroundDrawable.draw(shadowCanvas);
        shadowCanvas.drawColor(Color.BLACK);
        // The mask bitmap receives the part of the screen snapshot inside the triangle, which
        // dispatchDraw shrinks while the panel opens.
        shadowCanvas.setBitmap(shadowMaskBitmap);
        shadowCanvas.clipPath(path);
        shadowCanvas.drawBitmap(backgroundBitmap, 0.0f, 0.0f, null);

        animateToCells(false);

        invalidate();

        animationState = ANIM_OPENED;
    }

    /**
     * Closes a folder. Returns <tt>true</tt> if the folder was open and the
     * closing animation was started.
     */
    public final boolean close(final Runnable callback) {
        // Returns false while idle and also while already closing.
        if (animationState != ANIM_OPENED) {
            return false;
        }

        if (Launcher.isDragModeEnabled()) stopDragMode();

        closeCallback = callback;

        animationState = ANIM_CLOSING;
        // 0 restarts timing on the next draw, where the start time is set back so closing picks up
        // from the current offset.
        animationStartTime = 0;
        currentInterpolator = closeInterpolator;
        invalidate();

        return true;
    }

    @Override
    public final void onDragEnter(final Positionable dropTarget, final int positionX,
            final int positionY, final View dragView, final Object data) {
        // Clears entrySide once the pointer has crossed from its entry side into the panel.
        // Example: entrySide -1, minBoundary 200 and positionY 250 give 0.
        if (entrySide != 0) {
            if (entrySide == -1) {
                if (positionY > minBoundary) {
                    entrySide = 0;
                }
            } else {
                if (positionY < maxBoundary) {
                    entrySide = 0;
                }
            }
        }
    }

    /**
     * The same test onDragStart uses: above or below the panel, except on the side an incoming
     * drag started from.
     */
    public final boolean isOutsideBounds(int positionY) {
        return positionY < minBoundary && entrySide != -1 ||
                positionY > maxBoundary && entrySide != 1;
    }

    /**
     * Acts only when opened with no animation running. Inside the panel, a view from outside is
     * pulled in at the nearest cell and true is returned; a view already here is moved to that
     * cell and false is returned. Outside, a drop still on the entry side is ignored; any other
     * goes back to the workspace and closes the folder.
     */
    @Override
    public final boolean onDrop(final Positionable dropTarget, final int positionX,
            final int positionY, final View dragView, final Object data) {
        if (animationState == ANIM_OPENED && animationStartTime == -1) {
            if (positionY >= minBoundary && positionY <= maxBoundary) {
                final int index = nearestCellIndex(positionX, positionY);

                if (isDragging && originalIndex == -1) {
                    final CellLayout layout = (CellLayout) dragView.getParent();
                    originalIndex = layout.cellIndexOf(dragView);
                    originalLayout = layout;

                    layout.removeCellView(dragView);
                    addCellView(dragView, index, true);

                    getMovedCount();
                    return true;
                } else {
                    final int oldIndex = cellIndexOf(dragView);
                    if (oldIndex != index) {
                        moveCell(oldIndex, index);
                        getMovedCount();
                    }
                    return false;
                }
            } else {
                if (entrySide != 0) {
                    // -1 for a drop above the panel, 1 for one below it.
                    int direction = positionY < minBoundary ? -1 : 1;
                    if (direction == entrySide) {
                        return false;
                    }
                    entrySide = 0;
                }

                moveToWorkspace(dragView);
                launcher.closeFolder();
            }
        }
        return false;
    }

    @Override
    public void dispatchDraw(final Canvas canvas) {
        // While idle nothing is drawn at all, children included.
        if (animationState != ANIM_IDLE) {
            final int count = canvas.save();

            if (animationStartTime != -1) {
                if (animationStartTime == 0) {
                    animationStartTime = getDrawingTime();
                    // When closing starts from a fully opened panel, animationOffset equals
                    // headerHeight + contentHeight and the start time is left unchanged.
                    if (animationState == ANIM_CLOSING) {
                        animationStartTime -= animationDuration * (headerHeight + contentHeight -
                                animationOffset) / (headerHeight + contentHeight);
                    }
                }

                float currentTime = getDrawingTime() - animationStartTime;
                // Example: 150 ms into 300 gives 0.5; the opening curve turns that into 0.125, so
                // with a total of 400 the offset is 50.
                float normTime = currentTime / (float) animationDuration;

                if (normTime < 1.0f) {
                    final float interpolatedTime = currentInterpolator.getInterpolation(normTime);
                    animationOffset = (int) (interpolatedTime * (headerHeight + contentHeight));
                    invalidate();
                } else {
                    // The animation has ended: the offset is pinned to the full height and the
                    // start time goes back to -1.
                    animationOffset = headerHeight + contentHeight;
                    animationStartTime = -1;

                    if (Launcher.isDragModeEnabled() && animationState == ANIM_OPENED) {
                        startDragMode();
                    }
                }

                if (animationState == ANIM_CLOSING) {
                    // Closing reverses the offset, and the callback is posted once the last frame
                    // is reached.
                    animationOffset = headerHeight + contentHeight - animationOffset;
                    if (animationStartTime == -1) {
                        workspace.post(closeCallback);
                    }
                }

                // The background fades in over the first headerHeight pixels. Example:
                // headerHeight 60 and offset 30 give alpha 127.
                if (animationOffset < headerHeight) {
                    backgroundDrawable.setAlpha(animationOffset * 255 / headerHeight);
                } else {
                    backgroundDrawable.setAlpha(255);
                }
            }

            final int width = getMeasuredWidth();
            final int height = getMeasuredHeight();

            int upOffset;
            int downOffset;

            // Only the half on the arrow's side moves: the upper half up when opening upward, the
            // lower half down otherwise.
            if (openUpward) {
                upOffset = animationOffset;
                downOffset = 0;
            } else {
                upOffset = 0;
                downOffset = animationOffset;

                if (overflowOffset > 0) {
                    // Scrolls in proportion to progress. Example: overflow 90, total 400 and
                    // offset 200 give 45. The translate shifts the canvas by the scroll change so
                    // this frame already draws at the new position.
                    final int tempScrollY = overflowOffset * animationOffset / (headerHeight + contentHeight);
                    if (tempScrollY != mScrollY) {
                        canvas.translate(0, mScrollY - tempScrollY);
                        scrollTo(0, tempScrollY);
                    }
                }
            }

            if (wallpaperBitmap == null) {
                canvas.drawRGB(0x21, 0x21, 0x21);
            }

            final Rect srcRect = this.srcRect;
            final Rect dstRect = this.dstRect;

            // The snapshot splits at boundaryBottom; the part above is shifted up by upOffset and
            // the part below down by downOffset.
            srcRect.set(0, 0, width, boundaryBottom);
            dstRect.set(0, -upOffset, width, boundaryBottom - upOffset);

            if (wallpaperBitmap != null) {
                canvas.drawBitmap(wallpaperBitmap, srcRect, dstRect, paint);
            }

            // The snapshot darkens as the panel opens, from alpha 255 to 95 when fully open;
            // halfway it is 175.
            paint.setAlpha(255 - 160 * animationOffset / (headerHeight + contentHeight));
            canvas.drawBitmap(backgroundBitmap, srcRect, dstRect, paint);

            srcRect.set(0, boundaryBottom, width, height);
            dstRect.set(0, boundaryBottom + downOffset, width, height + downOffset);

            // With a wallpaper, the wallpaper is drawn opaque under the translucent snapshot;
            // without one, the snapshot lies over the dark fill.
            if (wallpaperBitmap != null) {
                paint.setAlpha(255);
                canvas.drawBitmap(wallpaperBitmap, srcRect, dstRect, paint);

                paint.setAlpha(255 - 160 * animationOffset / (headerHeight + contentHeight));
            }
            canvas.drawBitmap(backgroundBitmap, srcRect, dstRect, paint);

            paint.setAlpha(255);
            canvas.drawBitmap(shadowBitmap, shadowOffsetX, shadowOffsetY, paint);

            final Rect clipRect = srcRect;

            // The clip becomes the gap opened between the two halves, where the tiled background
            // shows.
            if (openUpward) {
                clipRect.set(0, boundaryBottom - upOffset, width, boundaryBottom);
            } else {
                clipRect.set(0, boundaryBottom, width, boundaryBottom + downOffset);
            }

            canvas.clipRect(clipRect);
            backgroundDrawable.draw(canvas);

            // Dark 10-pixel gradients along the top and bottom edges of the gap.
            paint.setShader(new LinearGradient(clipRect.left, clipRect.top, clipRect.left, clipRect.top + 10, new int[]{Color.BLACK, Color.TRANSPARENT}, new float[]{0, 1}, Shader.TileMode.MIRROR));
            canvas.drawRect(clipRect.left, clipRect.top, clipRect.right, clipRect.top + 10, paint);

            paint.setShader(new LinearGradient(clipRect.left, clipRect.bottom - 10, clipRect.left, clipRect.bottom, new int[]{Color.TRANSPARENT, Color.BLACK}, new float[]{0, 1}, Shader.TileMode.MIRROR));
            canvas.drawRect(clipRect.left, clipRect.bottom - 10, clipRect.right, clipRect.bottom, paint);

            paint.setShader(null);

            // The clip is stretched to the view's edge on the moving half's side and joined to the
            // gap, so children and lines there can still draw.
            if (openUpward) {
                clipRect.bottom = height;
            } else {
                clipRect.top = 0;
            }

            canvas.clipRect(clipRect, Region.Op.UNION);

            // Until the offset reaches the grid height, the snapshot triangle is drawn shrinking.
            // Example: shadowWidth 40, shadowHeight 20, offset 175 and height 350 give an inset of
            // 10 on each side and 10 from the top.
            if (animationOffset < lastContentHeight) {
                final Rect r = this.srcRect;

                final int oX = shadowWidth * animationOffset / lastContentHeight / 2;
                final int oH = shadowHeight * animationOffset / lastContentHeight;

                r.left = shadowOffsetX + oX;
                r.right = shadowOffsetX + shadowWidth - oX;
                r.bottom = shadowOffsetY - upOffset + downOffset + shadowHeight;
                r.top = r.bottom - shadowHeight + oH;

                canvas.drawBitmap(shadowMaskBitmap, null, r, paint);
            }

            super.dispatchDraw(canvas);

            if (editState == EDIT_IDLE) {
                paint.setTextSize(titleTextSize);
                paint.setColor(Color.WHITE);
                canvas.drawText(folderInfo.title.toString(), titleX, titleY, paint);
            } else {
                // A press on the button draws it a second time, which makes it look more opaque.
                if (pressedZone >= 0) {
                    paint.setAlpha(200);
                    canvas.drawBitmap(clearButtonBitmap, clearButtonRect.left, clearButtonRect.top, paint);
                    if (pressedZone == 1) {
                        canvas.drawBitmap(clearButtonBitmap, clearButtonRect.left, clearButtonRect.top, paint);
                    }
                    paint.setAlpha(255);
                }
            }

            paint.setColor(Color.WHITE);

            // White outline: the far edge, plus the base line broken by the arrow's two sides.
            canvas.drawLine(0, boundaryInner, width, boundaryInner, paint);
            canvas.drawLine(0, boundaryBottom, arrowLeft, boundaryBottom, paint);
            canvas.drawLine(arrowLeft, boundaryBottom, centerX, boundaryTop, paint);
            canvas.drawLine(centerX, boundaryTop, arrowRight, boundaryBottom, paint);
            canvas.drawLine(arrowRight, boundaryBottom, width, boundaryBottom, paint);

            canvas.restoreToCount(count);
        }
    }

    @Override
    final void startDragMode() {
        folderInfo.markDirty();
        updateEditState(EDIT_HIDDEN);

        super.startDragMode();
    }

    @Override
    final void stopDragMode() {
        updateEditState(EDIT_IDLE);

        if (editMode && folderInfo != null) {
            final Editable title = titleEdit.getText();
            if (title != null && title.length() > 0 && !title.equals(folderInfo.title)) {
                folderInfo.title = title.toString();
            }
        }

        super.stopDragMode();

        // After a reorder, each item's grid position comes from its cell index. Example: with 4
        // columns, index 7 becomes cellX 3, cellY 1.
        final int count = getCellCount();
        for (int i = 0; i < count; i++) {
            ItemInfo info = (ItemInfo) getCellView(i).getTag();
            info.cellX = i % countX;
            info.cellY = i / countX;
        }
    }

    /**
     * Releases this opening's state: item views return to the pool, the arrow bitmaps are recycled
     * so the next open makes new ones, and the scroll goes back to 0.
     */
    public final void reset() {
        recycleItemViews();

        if (shadowBitmap != null) {
            shadowBitmap.recycle();
            shadowBitmap = null;
            shadowMaskBitmap.recycle();
            shadowMaskBitmap = null;
        }

        backgroundDrawable.setAlpha(255);

        folderInfo = null;
        backgroundBitmap = null;
        wallpaperBitmap = null;
        closeCallback = null;

        scrollTo(0, 0);

        if (hiddenLayout != null) {
            hiddenLayout.getMovedCount();
            hiddenLayout = null;
        }

        if (hiddenLayoutSecond != null) {
            hiddenLayoutSecond.getMovedCount();
            hiddenLayoutSecond = null;
        }

        if (originalLayout != null) {
            originalLayout.getMovedCount();
            originalLayout = null;
        }
    }

    /**
     * Returns null unless opened, so callers get no folder during closing.
     */
    public final UserFolder getFolderInfo() {
        return animationState == ANIM_OPENED ? folderInfo : null;
    }

    /**
     * Steals events only while opened. On a down with the editor active, a press on the clear
     * button takes the gesture; a press in the header band focuses the editor, and any other press
     * hides it. In both directions minBoundary is at or one pixel below the header's top. A down
     * outside the panel locks the rest of the gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        if (animationState != ANIM_OPENED) {
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Touch y is shifted by the scroll so it matches the content coordinates used by the
            // boundaries.
            final int y = (int) event.getY() + mScrollY;

            if (editState != EDIT_IDLE) {
                if (pressedZone >= 0 && clearButtonRect.contains((int) (event.getX() + mScrollX), y)) {
                    pressedZone = 1;
                    return true;
                }

                if (minBoundary < y && y < minBoundary + headerHeight) {
                    updateEditState(EDIT_VISIBLE);
                } else {
                    updateEditState(EDIT_HIDDEN);
                }
            }

            if (y < minBoundary || y > maxBoundary) {
                touchLocked = true;
                return true;
            }
        } else {
            if (touchLocked) {
                return false;
            } else if (pressedZone > 0) {
                return true;
            }
        }

        return super.onInterceptTouchEvent(event);
    }

    /**
     * Icon children get the cell child size; the other child, the title editor, gets the full
     * width minus two side paddings and the header height minus two insets. Example: width 480,
     * paddingSide 10, headerHeight 60, cellInset 8 give 460 by 44. UNSPECIFIED specs throw, and
     * the given size is always taken.
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.UNSPECIFIED) {
            throw new RuntimeException("CellLayout cannot have UNSPECIFIED dimensions");
        }

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            final LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child instanceof BubbleTextView) {
                lp.width = childWidth;
                lp.height = childHeight;
            } else {
                lp.width = widthSize - paddingSide - paddingSide;
                lp.height = headerHeight - cellInset - cellInset;
            }
            child.measure(MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY));
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * A locked gesture is consumed and closes the folder on up or cancel. During a clear-button
     * press, zone 1 means on the button and 2 off it; a move repaints when this changes. A release
     * on the button empties and focuses the editor. All events still reach the base class.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (touchLocked) {
            final int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                touchLocked = false;
                launcher.closeFolder();
            }
            return true;
        }

        if (pressedZone > 0) {
            final int action = event.getAction();
            final int x = (int) (event.getX() + mScrollX);
            final int y = (int) (event.getY() + mScrollY);

            final int zone = clearButtonRect.contains(x, y) ? 1 : 2;
            if (action == MotionEvent.ACTION_MOVE && zone != pressedZone) {
                pressedZone = zone;
                invalidate();
            }

            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                pressedZone = 0;
                if (zone == 1) {
                    titleEdit.setText("");
                    updateEditState(EDIT_VISIBLE);
                }
            }
        }

        return super.onTouchEvent(event);
    }
}
