package cn.belrotor.launcher2;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * The move part of the drop animation: it carries the drag image by (-dx, -dy) over its run,
 * from the touch point to the cell it lands in.
 */
final class DropAnimation extends Animation {
	private final int dx;
	private final int dy;

	DropAnimation(DragLayer dragLayer, View dragView, int dx, int dy) {
		this.dx = dx;
		this.dy = dy;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// The image moves by minus dx and dy scaled by the interpolated time. At 0.5 with dx 40,
		// it sits 20 px to the left.
		t.getMatrix().postTranslate(-dx * interpolatedTime, -dy * interpolatedTime);
	}
}
