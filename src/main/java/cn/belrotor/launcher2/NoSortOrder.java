/*
 * An AppSorter whose compareItems reports every pair of items as equal.
 */
package cn.belrotor.launcher2;

import android.content.Context;

public final class NoSortOrder extends AppSorter {

    public NoSortOrder(Context context) {
        super(context);
    }

    @Override
    protected final int compareItems(Context context, SortableItem a, SortableItem b) {
        return 0;
    }

}
