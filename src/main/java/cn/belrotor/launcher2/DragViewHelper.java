/*
 * Holds per-drag data for DragController: a raw size, a scaled size derived from it, a point and a
 * view set through setView. setScale reads the raw size, so setRawSize must run first; raw 80x60
 * at scale 0.5 gives 40x30, with fractions truncated.
 */
package cn.belrotor.launcher2;

import android.graphics.Point;
import android.view.View;

public final class DragViewHelper {

	private DragController controller;
	/**
	 * Separate from dragView, so clearing it leaves getView's result unchanged.
	 */
	public View view;
	private int rawWidth;
	private int rawHeight;
	private int scaledWidth;
	private int scaledHeight;
	private Point dragOffset;
	private View dragView;

	public DragViewHelper(DragController controller) {
		this.controller = controller;
		dragOffset = new Point();
	}

	public final int getScaledWidth() {
		return scaledWidth;
	}

	public final void setScale(float scale) {
		scaledWidth = (int)(scale * (float)rawWidth);
		scaledHeight = (int)(scale * (float)rawHeight);
	}

	public final void setOffset(int x, int y) {
		dragOffset.x = x;
		dragOffset.y = y;
	}

	public final void setView(View v) {
		dragView = v;
	}

	public final int getScaledHeight() {
		return scaledHeight;
	}

	public final void setRawSize(int width, int height) {
		rawWidth = width;
		rawHeight = height;
	}

	public final View getView() {
		return dragView;
	}

	public final Point getOffset() {
		return dragOffset;
	}
}
