/*
 * Values a sorter reads from a list entry: title, launch time, pin flag, order and a
 * context-dependent weight.
 */
package cn.belrotor.launcher2;

import android.content.Context;

public abstract interface SortableItem
{
  public abstract String getTitle();

  public abstract long getLaunchTime();

  public abstract boolean isPinned();

  public abstract int getOrder();

  public abstract double getWeight(Context context);
}
