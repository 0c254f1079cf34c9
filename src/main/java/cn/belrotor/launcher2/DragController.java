/*
 * Runs a single drag of a launcher item from start to release. startDrag records the source, view
 * and start offset, then either builds a floating bitmap copy in the drag layer at once or posts a
 * delayed start message. onTouchEvent moves that copy and tracks the drop target under the finger.
 * It also posts delayed handler messages for hovering, staying still and switching screens at the
 * edges. On release it animates the copy back to the source or onto the target. setDragLayer and
 * setLauncher must run before a drag, and the shared buffers mean calls must not overlap.
 */
package cn.belrotor.launcher2;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.util.Log;
import android.graphics.Color;

import cn.belrotor.launcher2.util.Logger;

public final class DragController {
	public static final int FLAG_MOVE = 0x2;
	public static int FLAG_DROP_DELAY = 0x4;
	public static int FLAG_NONE = 0;
	/**
	 * Created on the first getInstance call; every caller shares this one drag state.
	 */
	private static DragController sInstance;
	/**
	 * Allows at most one pending screen-switch message 103; cleared when one is posted, set again
	 * when the finger leaves the edge zone or a screen move succeeds.
	 */
	private boolean canScheduleScreenSwitch = true;
	View dragView = null;
	public boolean dragging;
	DragLayer dragLayer;
	/**
	 * Scratch buffer reused by startDrag, onTouchEvent and both mapping methods; its contents hold
	 * only until the next call that writes it.
	 */
	final int[] dragOffset = new int[2];
	Positionable dragSource;
	private View highlightedView = null;
	DropTarget dropTarget;
	private int lastX;
	private int lastY;
	/**
	 * Gap between the item's mapped start position and the helper's offset at drag start; added to
	 * each touch x and y to place the floating image.
	 */
	int offsetX;
	int offsetY;
	/**
	 * Last left and top given to onTouchEvent, used by mapToLayer to convert positions.
	 */
	private int viewLeft;
	private int viewTop;
	ImageView dragImage = null;
	private Bitmap dragBitmap = null;
	private Launcher launcher;
	private Rect hitRect = new Rect();
	Handler handler = new DragHandler(this);

	DragViewHelper dragViewHelper = new DragViewHelper(this);
	Point tmpPoint = new Point();

	private DragController() {
		dragView = null;
	}

	public static DragController getInstance() {
		if (sInstance == null) {
			sInstance = new DragController();
		}
		return sInstance;
	}

	/**
	 * Only a BubbleTextView gets a bitmap copy; its caching flag and cache background are saved
	 * first and restored after. The copy is tagged 1, marking that it shows the item itself.
	 */
	void createDragImage(View paramView) {
		boolean wn = paramView.willNotCacheDrawing();
		paramView.clearAnimation();
		paramView.setWillNotCacheDrawing(false);
		int i = paramView.getDrawingCacheBackgroundColor();
		paramView.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
		if (paramView instanceof BubbleTextView) {
			BubbleTextView localBubbleTextView = (BubbleTextView) paramView;
			localBubbleTextView.prepareDrawingCache();
			Bitmap localBitmap = paramView.getDrawingCache();
			// The drawing cache belongs to the view, so a copy is kept before the view is hidden
			// and its cache settings restored.
			this.dragBitmap = Bitmap.createBitmap(localBitmap, 0, 0,
					localBitmap.getWidth(), localBitmap.getHeight(), null, true);
			paramView.setVisibility(View.GONE);
			// Its jiggle restarted when it was cleared above; hidden, it stops for good.
			paramView.clearAnimation();
			// The ImageView is made once and reused by later drags.
			if (dragImage == null) {
				dragImage = new ImageView(this.dragLayer.context);
			}
			this.dragImage.setImageBitmap(this.dragBitmap);
			this.dragImage.setLayoutParams(new ViewGroup.LayoutParams(
					localBitmap.getWidth(), localBitmap.getHeight()));
			this.dragImage.setTag(Integer.valueOf(1));
			this.dragLayer.addView(this.dragImage);
			this.dragViewHelper.view = dragImage;

		}
		paramView.setWillNotCacheDrawing(wn);
		paramView.setDrawingCacheBackgroundColor(i);
		dragLayer.animateDragStart(dragImage);
		dragViewHelper.setScale(1.1f);
	}

	// True when x lies in the edge zone at either side of the current layout.
	private boolean isInEdgeZone(int paramInt) {
		// Example: a dragged view 100 px wide gives 100*3/10-2 = 28, so on a 480 px layout x below
		// 28 or above 452 is in the zone, unless scrolling is locked.
		int i = this.dragView.getWidth() * 3 / 10 - 2;
		return ((((CellLayout) this.dropTarget).getWidth() - i < paramInt)
				|| (paramInt < i)) && !this.launcher.isScrollLocked();
	}

	void resetState() {
		dragging = false;
		lastX = 0;
		lastY = 0;
	}

	public final void cancelMessage(int paramInt) {
		handler.removeMessages(paramInt);
	}

	/**
	 * A non-null bitmap replaces the image, shrinks it to 0.9 and tags it 0. Null restores the
	 * dragged item's bitmap at 1.1 with tag 1. The tag later chooses where the release animation
	 * goes.
	 */
	public final void swapDragImage(Bitmap bitmap) {
		if (bitmap != null) {
			dragImage.setImageBitmap(bitmap);
			dragLayer.animateDragEnd(dragImage, false);
			dragViewHelper.setScale(0.9f);
			dragImage.setTag(Integer.valueOf(0));
		} else {
			dragImage.setImageBitmap(this.dragBitmap);
			dragLayer.animateDragEnd(dragImage, true);
			dragViewHelper.setScale(1.1f);
			dragImage.setTag(Integer.valueOf(1));
		}
	}

	/**
	 * Views are cast to BubbleTextView; passing null unhighlights the stored view.
	 */
	public final void setHighlightedView(View v) {
		if (v == null) {
			if (highlightedView != null) {
				((BubbleTextView) highlightedView).hideHighlight();
			}
		} else {
			((BubbleTextView) v).showHighlight();
		}
		highlightedView = v;
	}

	/**
	 * Ignored while the helper still holds a view, that is, while an earlier drag image is in use.
	 */
	public final void startDrag(View paramView, Positionable paramPositionable, int flags) {
		if (this.dragViewHelper.view == null) {
			this.dragView = paramView;
			this.dragSource = paramPositionable;
			this.dropTarget = null;
			dragViewHelper.setView((View) paramPositionable);
			dragViewHelper.setRawSize(paramView.getWidth(), paramView.getHeight());
			paramPositionable.getLocationInWindow(paramView, this.dragOffset);
			mapToDragLayer((View) paramPositionable, dragOffset);
			Point p = this.dragViewHelper.getOffset();
			this.offsetX = (dragOffset[0] - p.x);
			this.offsetY = (dragOffset[1] - p.y);
			viewLeft = ((View) paramPositionable).getLeft();
			viewTop = ((View) paramPositionable).getTop();
			dragViewHelper.setOffset(this.dragOffset[0], this.dragOffset[1]);
			// The delayed path leaves dragging false and only posts message 102 for a
			// BubbleTextView, after 180 ms with the long-press delay or 60 ms without.
			if ((DragController.FLAG_DROP_DELAY & flags) == DragController.FLAG_DROP_DELAY) {
				Message msg = new Message();
				msg.what = 102;
				if (this.dragView instanceof BubbleTextView) {
					if (BubbleTextView.useLongPressDelay()) {
						handler.sendMessageDelayed(msg, 180L);
					} else {
						handler.sendMessageDelayed(msg, 60L);
					}
				}
			} else {
				dragging = true;
				createDragImage(this.dragView);
			}
		}
	}

	/**
	 * Converts to drag-layer coordinates. Example: left 30 on a 480 px wide view whose hit rect
	 * starts at 960 gives (30+960)%480 = 30, and y is shifted by top minus scrollY.
	 */
	public final void mapToDragLayer(View paramView, int[] paramArray) {
		int left = paramArray[0];
		int top = paramArray[1];
		Rect localRect = hitRect;
		paramView.getHitRect(localRect);
		paramArray[0] = ((left + localRect.left) % paramView.getWidth());
		paramArray[1] = (top + localRect.top - paramView.getScrollY());
	}

	public final void setCurrentLayout(CellLayout paramCellLayout) {
		dragSource = paramCellLayout;
		dropTarget = paramCellLayout;
		dragViewHelper.setView(paramCellLayout);
	}

	public final void setDragLayer(DragLayer paramDragLayer) {
		dragLayer = paramDragLayer;
	}

	public final void setLauncher(Launcher paramLauncher) {
		this.launcher = paramLauncher;
	}

	public final void onTouchEvent(DropTarget paramDropTarget, MotionEvent paramMotionEvent, int left, int top, boolean shouldScroll) {
		// Events outside an active drag, or with no dragged view, are only logged.
		if (dragging && (dragView != null)) {
			int action = paramMotionEvent.getAction();
			int x = (int) paramMotionEvent.getX();
			int y = (int) paramMotionEvent.getY();
			int[] arrayOffset = dragOffset;
			viewLeft = left;
			viewTop = top;
			if (paramDropTarget != null) {
				Rect localRect = hitRect;
				((View) paramDropTarget).getHitRect(localRect);
				// arrayOffset is the same array as dragOffset: onDragOver receives this
				// target-relative position, but the onDragEnter path sees it overwritten by
				// mapToLayer first.
				arrayOffset[0] = (viewLeft + x - localRect.left);
				arrayOffset[1] = (viewTop + y - localRect.top);
			}
			switch (action) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: {
				// Pending hover, stay and screen-switch messages are dropped so none fire after
				// release.
				handler.removeMessages(100);
				handler.removeMessages(101);
				handler.removeMessages(103);
				Point p = dragViewHelper.getOffset();
				int i = p.x;
				int j = p.y;
				AnimationSet localAnimationSet = null;
				// Integer.valueOf caches small values, so this identity test matches tags set
				// through Integer.valueOf(1).
				if (dragImage.getTag() == Integer.valueOf(1)) {
					dragOffset[0] = i;
					dragOffset[1] = j;
					mapToLayer((View) dragSource, dragOffset);
					localAnimationSet = dragLayer.animateToTarget(dragView, (Positionable) dragSource, dragOffset[0], dragOffset[1]);
				} else {
					dragOffset[0] = i;
					dragOffset[1] = j;
					mapToLayer((View) dropTarget, dragOffset);
					localAnimationSet = dragLayer.animateToTarget(dragView, (Positionable) dropTarget, dragOffset[0], dragOffset[1]);
				}
				if (localAnimationSet != null) {
					localAnimationSet.setAnimationListener(new DragAnimationListener(this, i, j));

				}
				// The drag state ends here, while the return animation may still be running.
				resetState();
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				// Measured from the position of the last redraw, not from the previous event.
				int offsetX = Math.abs(x - lastX);
				int offsetY = Math.abs(y - lastY);
				if (paramDropTarget != null) {
					if (this.dropTarget == paramDropTarget) {
						Message msg = new Message();
						msg.arg1 = x;
						msg.arg2 = y;
						if (!shouldScroll) {
							// Without scrolling, each move posts a 1200 ms message 101 carrying
							// the finger position.
							msg.what = 101;
							handler.sendMessageDelayed(msg, 1200L);
						} else if (canScheduleScreenSwitch && isInEdgeZone(x) && (paramDropTarget instanceof DesktopLayout)) {
							canScheduleScreenSwitch = false;
							msg.arg1 = 1;
							// Direction is -1 inside the left zone, else 1; e.g. with the 28 px
							// threshold, x = 10 gives -1 and x = 460 gives 1.
							if (x <= dragView.getWidth() * 3 / 10 - 2) {
								msg.arg1 = -1;
							}
							msg.what = 103;
							handler.sendMessageDelayed(msg, 550L);
						} else if (!canScheduleScreenSwitch) {
							// Leaving the edge zone drops the pending switch and allows a new one.
							if (!isInEdgeZone(x)) {
								cancelMessage(103);
								canScheduleScreenSwitch = true;
							}
						} else if ((offsetX <= 5) && (offsetY <= 5)) {
							// Moves of at most 5 px on each axis post message 100 after 60 ms.
							msg.what = 100;
							handler.sendMessageDelayed(msg, 60L);
						}
						dragOffset[0] = this.offsetX + x;
						dragOffset[1] = this.offsetY + y;
						mapToLayer((View) dropTarget, dragOffset);
						if (shouldScroll) {
							paramDropTarget
									.onDragEnter(dragSource, arrayOffset[0],
											arrayOffset[1], dragView, tmpPoint);
						}
					} else if (this.dropTarget != null) {
						// Over a different target, the previous target gets onDragOver before
						// dropTarget switches to the new one below.
						this.dropTarget.onDragOver(dragSource, arrayOffset[0],
								arrayOffset[1], dragView, tmpPoint);
					}
				} else if (this.dropTarget != null) {
					this.dropTarget.onDragOver(dragSource, arrayOffset[0],
							arrayOffset[1], dragView, tmpPoint);
				}
				// Redraws only after 3 px on an axis; e.g. two 2 px moves redraw on the second,
				// since lastX was not updated in between.
				if ((offsetX >= 3) || (offsetY >= 3)) {
					dragViewHelper.setOffset(this.offsetX + x, this.offsetY + y);
					dragImage.requestLayout();
					dragLayer.invalidate();
					lastX = x;
					lastY = y;
				}

				if (paramDropTarget != null) {
					this.dropTarget = paramDropTarget;
				}
				break;
}
}
}
else
Logger.printWithLevel(Log.DEBUG, "Launcher.DragController", "======give up event========");
}

public final View getDraggedView() {
return dragView;
}

/**
 * Inverse direction of mapToDragLayer: adds viewLeft and viewTop, subtracts the layout's hit-rect
 * origin and adds its scrollY.
 */
public final void mapToLayer(View paramview, int[] paramArray) {
int i = paramArray[0];
int j = paramArray[1];
Rect localrect = hitRect;
paramview.getHitRect(localrect);
paramArray[0] = (i + this.viewLeft - localrect.left);
paramArray[1] = (j + this.viewTop - localrect.top + (paramview
.getScrollY()));
}

/**
 * Moves the dragged item to the next desktop screen in the given direction. On success the
 * view's new parent becomes both source and target, and edge scheduling is enabled again.
 */
public final boolean moveToNextScreen(int direction) {
// The cast runs before the instanceof check, so dropTarget must be a CellLayout or null here.
CellLayout cl = (CellLayout) this.dropTarget;
boolean moved = false;
if (cl instanceof DesktopLayout) {
moved = ((DesktopLayout) cl).moveToNextScreen(dragSource, dragView, direction);
if (moved) {
Positionable positionable = (Positionable) dragView.getParent();
if (positionable != null) {
this.dragSource = positionable;
} else {
Logger.printWithLevel(Log.DEBUG, "Launcher.DragController", "parent of dragView is null!!!");
}
dropTarget = (DropTarget) this.dragSource;
dragViewHelper.setView((View) this.dragSource);
canScheduleScreenSwitch = true;
}
}
return moved;
}

public final DragViewHelper getDragViewHelper() {
return this.dragViewHelper;
}

/**
 * Acts only before dragging starts: it drops the pending delayed start 102, clears the highlight
 * and resets. An active drag ends through ACTION_UP or ACTION_CANCEL.
 */
public final void cancelDrag() {
if (!dragging) {
handler.removeMessages(102);
setHighlightedView(null);
resetState();
}
}
}
