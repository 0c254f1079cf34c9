/*
 * DragHandler casts a dragged view's parent to this type and makes it the drag source.
 */
package cn.belrotor.launcher2;

import android.graphics.Rect;
import android.view.View;

public interface Positionable {

	public abstract Rect findDropRect(Positionable source, View view, int x, int y, boolean forceLayout);

	public abstract void getLocationInWindow(View view, int location[]);
}
