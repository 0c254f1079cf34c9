/*
 * Carries out drag steps that DragController posts as messages, reading and writing the
 * controller's shared fields. The drop step maps the release point into the target and, once the
 * target accepts, records the new source and point in dragViewHelper. The other steps open a
 * folder under the point, start the drag image or change screen. Messages 100 and 101 carry the
 * touch point in arg1 and arg2.
 */
package cn.belrotor.launcher2;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import cn.belrotor.launcher2.util.Logger;

/**
 * Runs the drag steps on the handler's thread: 100 drops, 101 opens a folder, 102 starts dragging
 * and 103 moves the dragged item to the next screen.
 */
final class DragHandler extends Handler  {          // 拖动handler

	private DragController dragController;

	DragHandler(DragController dragcontroller) {
		dragController = dragcontroller;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		    case 100:
			Logger.printWithLevel(Log.DEBUG, "Launcher.DragController", "===receive :" + msg.what + "::source:" + dragController.dragSource + ":target:" + dragController.dropTarget);
			// Drops any queued copies of this message so one release is handled only once.
			dragController.handler.removeMessages(msg.what);
			if (dragController.dropTarget != null) {
				int x = msg.arg1;
				int y = msg.arg2;
				// tmpPoint keeps the raw touch point, while dragOffset gets the point shifted by
				// the controller's offsets.
				dragController.tmpPoint.x = x;
				dragController.tmpPoint.y = y;
				x += dragController.offsetX;
				y += dragController.offsetY;
				dragController.dragOffset[0] = x;
				dragController.dragOffset[1] = y;
				dragController.mapToLayer((View)dragController.dropTarget, dragController.dragOffset);

				// 拖动释放
				if (dragController.dropTarget.onDrop(dragController.dragSource, dragController.dragOffset[0], dragController.dragOffset[1], dragController.dragView, dragController.tmpPoint)) {
					// dragOffset is refilled from the shifted point because mapToLayer above left
					// it in the target's space.
					if (dragController.dragSource != dragController.dropTarget && dragController.dropTarget != null) {
					       
						dragController.dragOffset[0] = x;
						dragController.dragOffset[1] = y;
						dragController.mapToLayer((View)dragController.dragSource, dragController.dragOffset);
					}
					// The dragged view's current parent becomes the source, and the helper then
					// holds that view and the unmapped point, which DragAnimationListener reads
					// back through getView.
					Positionable parent = (Positionable) dragController.dragView.getParent();
					if (parent != null)
					  dragController.dragSource = parent;
					dragController.dragViewHelper.setOffset(x, y);
					dragController.dragViewHelper.setView((View)dragController.dragSource);
				}	
			  
			}
			break;
		    case 101: {
			int x = msg.arg1;
			int y = msg.arg2;
			CellLayout celllayout = (CellLayout)dragController.dropTarget;
			int point[] = {
			x + dragController.offsetX, dragController.offsetY + y
			        };
			// Only a ToolbarLayout gets the point mapped into its space; other layouts use the
			// shifted point as is.
			if (celllayout instanceof ToolbarLayout)
			  dragController.mapToLayer((View)dragController.dropTarget, point);
			// The cell nearest the point must hold a BubbleTextView whose tag is the ItemInfo
			// handed to openFolder.
			BubbleTextView view = (BubbleTextView) celllayout.getCellView(celllayout.nearestCellIndex(point[0], point[1]));
			ItemInfo iteminfo = (ItemInfo)view.getTag();
			view.resetState();
			celllayout.cancelFold();
			celllayout.openFolder(iteminfo, view);
			break;
		    }
		    case 102: 
			dragController.dragging = true;
			dragController.createDragImage(dragController.dragView);
			break;
		    case 103:
			dragController.moveToNextScreen(msg.arg1);
			break;
		    default:
			break;        
		}
		super.handleMessage(msg);
	}
}
