/*
 * Callbacks for a drop target; each gets the drag source, x and y, the dragged view and an info
 * object.
 */
package cn.belrotor.launcher2;

import android.view.View;

public abstract interface DropTarget
{
  public abstract void onDragStart(Positionable source, int x, int y, View v, Object info);

  public abstract void onDragEnter(Positionable source, int x, int y, View v, Object info);

  public abstract void onDragOver(Positionable source, int x, int y, View v, Object info);

  public abstract boolean onDrop(Positionable source, int x, int y, View v, Object info);
}
