/*
 * When the drag animation ends, removes the floating drag image, shows the real dragged view again
 * and calls onDragStart with the stored start point mapped into the receiving view's layer space.
 * The receiver is either the view stored in dragViewHelper or the drop target. The controller's
 * drag state, source and helper view are cleared afterwards.
 */
package cn.belrotor.launcher2;

import android.view.View;
import android.view.animation.Animation;

final class DragAnimationListener implements Animation.AnimationListener {   // 拖动动画效果

	private DragController dragController;
	private final int targetX;
	private final int targetY;

	DragAnimationListener(DragController dragcontroller, int x, int y) {
		dragController = dragcontroller;
		targetX = x;
		targetY = y;
	}

	public final void onAnimationEnd(Animation animation) {
		dragController.dragLayer.removeView(dragController.dragImage);
		dragController.dragView.setVisibility(View.VISIBLE);
		dragController.dragOffset[0] = targetX;
		dragController.dragOffset[1] = targetY;
		dragController.mapToLayer((View)dragController.dragSource, dragController.dragOffset);
		// The stored view gets the call only when it is not the drop target and the drag image
		// carries tag 1; otherwise the drop target does.
		if ((View)dragController.dropTarget != dragController.dragViewHelper.getView() && dragController.dragImage.getTag() == Integer.valueOf(1)) {
		    ((DropTarget)dragController.dragViewHelper.getView()).onDragStart(dragController.dragSource, dragController.dragOffset[0], dragController.dragOffset[1], dragController.dragView, dragController.tmpPoint);
		} else {
			// Reset from the start point because the mapping above rewrote dragOffset into the
			// source view's space.
			dragController.dragOffset[0] = targetX;
			dragController.dragOffset[1] = targetY; 
			dragController.mapToLayer((View)dragController.dropTarget, dragController.dragOffset);
			dragController.dropTarget.onDragStart(dragController.dragSource, dragController.dragOffset[0], dragController.dragOffset[1], dragController.dragView, dragController.tmpPoint);
		}
 
		// Clearing the source and helper view after the hand-off keeps a later drag from reusing
		// them.
		dragController.resetState();
		dragController.dragSource = null;
		dragController.dragViewHelper.view = null;
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}
