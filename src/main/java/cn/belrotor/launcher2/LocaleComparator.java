/*
 * Compares two SortableItems with the sorter's rule and breaks ties by title, using a
 * Chinese-locale Collator or plain String order if none is returned.
 */
package cn.belrotor.launcher2;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

final class LocaleComparator
  implements Comparator
{
  private AppSorter sorter;

  LocaleComparator(AppSorter paramAppSorter)
  {
    this.sorter = paramAppSorter;
  }

  public final int compare(Object paramObject1, Object paramObject2)
  {
    SortableItem localSortableItem1 = (SortableItem)paramObject1;
    SortableItem localSortableItem2 = (SortableItem)paramObject2;
    // The second item goes first: if compareItems returns -1 for (a, b), compare(b, a) is -1, so b
    // sorts before a.
    int i = this.sorter.compareItems(this.sorter.context, localSortableItem2, localSortableItem1);
    if (i == 0)
    {
      Collator localCollator = Collator.getInstance(Locale.CHINA);
      if (localCollator != null)
        i = localCollator.compare(localSortableItem1.getTitle(), localSortableItem2.getTitle());
      else
        i = localSortableItem1.getTitle().compareTo(localSortableItem2.getTitle());
    }
    return i;
  }
}
