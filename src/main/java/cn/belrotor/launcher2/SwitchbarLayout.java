/*
 * Switchbar layer that draws a centred background bitmap behind its children and takes every touch
 * itself. TaskScroller finds the touched child with findChildAt, which records it as activeChild.
 * toggleActiveChild later calls toggle on that child if it is a StateListener, and
 * clearActiveChild forgets it. refreshChildren asks each StateListener child to refreshState.
 */
package cn.belrotor.launcher2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import mobi.ralvoto.launcher.for21.R;

// Draws the switchbar background; the functions and actions
// are implemented by children that are StateListeners.
public class SwitchbarLayout extends LinearLayout {
	private Bitmap background;
	/**
	 * Last child hit by findChildAt. It stays set until clearActiveChild runs.
	 */
	private View activeChild;

	// This is called by TaskScroller to iterate
	// and find the MotionEvent Receiver
	public final View findChildAt(float x, float y) {
		// Coordinates are compared with the child's bounds in this layout's space using strict
		// inequalities. A point exactly on an edge therefore matches nothing. When bounds overlap,
		// the last child wins. A miss returns null and leaves the earlier activeChild in place.
		int count = this.getChildCount();
		View view = null;
		for (int i = 0; i < count; i++) {
			View child = this.getChildAt(i);
			if (x > child.getLeft() && x < child.getRight()
					&& y > child.getTop() && y < child.getBottom()) {
				activeChild = child;
				Log.d("Switchbar", "findChild: I find the Child!");
				view = child;
			}
		}
		return view;
	}

	public final void refreshChildren() {
		int count = this.getChildCount();
		View view = null;
		for (int i = 0; i < count; i++) {
			view = this.getChildAt(i);
			if (view instanceof StateListener) {
				((StateListener) view).refreshState();
			}
		}
	}

	public final void toggleActiveChild() {
		if (activeChild != null) {
			if (activeChild instanceof StateListener) {
				((StateListener) activeChild).toggle();
			}
		}
	}

	public final void clearActiveChild() {
		if (activeChild != null) {
			activeChild = null;
		}
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		// Integer centring: a width of 480 and a bitmap 400 wide give x = 40. Drawing before super
		// puts the bitmap under the children.
		canvas.drawBitmap(background, (this.getWidth() - background.getWidth())
				/ 2, (this.getHeight() - background.getHeight()) / 2, null);
		super.dispatchDraw(canvas);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent unused) {
		// Returning true sends every touch to this layout instead of its children, so children
		// react only through toggle.
		return true;
	}

	public SwitchbarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		background = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.switchbar_background);
	}
}
