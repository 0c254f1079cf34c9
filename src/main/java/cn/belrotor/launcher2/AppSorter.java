/*
 * Base for list sorters. Subclasses supply compareItems, and sort orders the list in place through
 * a LocaleComparator, which breaks ties by title.
 */
package cn.belrotor.launcher2;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public abstract class AppSorter
  implements AppListCallback
{
  Context context;

  public AppSorter(Context paramContext)
  {
    this.context = paramContext;
  }

  protected abstract int compareItems(Context paramContext, SortableItem paramSortableItem1, SortableItem paramSortableItem2);

  public final void sort(List paramList)
  {
    Collections.sort(paramList, new LocaleComparator(this));
  }
}
