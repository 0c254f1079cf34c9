/*
 * compareItems ranks pinned items before unpinned ones, pinned items by ascending order and the
 * rest by ascending launch time. LocaleComparator calls it with the arguments swapped, which
 * reverses each of these rankings in the sorted list.
 */
package cn.belrotor.launcher2;

import android.content.Context;

public final class ItemOrderSorter extends AppSorter
{
  public ItemOrderSorter(Context paramContext)
  {
    super(paramContext);
  }

  protected final int compareItems(Context paramContext, SortableItem i1, SortableItem i2)
  {
    int i;
    if ((i1.isPinned()) && (i2.isPinned()))
      i = i1.getOrder() - i2.getOrder();
    else if (i1.isPinned())
      i = -1;
    else if (i2.isPinned())
      i = 1;
    else
    {
      long l = i1.getLaunchTime() - i2.getLaunchTime();
      // The long difference is reduced to its sign, so gaps beyond int range still compare
      // correctly.
      i = l > 0L ? 1 : l < 0L ? -1 : 0;
    }
    return i;
  }
}
