/*
 * Sorts items by weight, lowest first.
 */
package cn.belrotor.launcher2;

import android.content.Context;

public final class ScoreSorter extends AppSorter {

	public ScoreSorter(Context context) {
		super(context);
	}

	protected final int compareItems(Context context, SortableItem first, SortableItem second) {
		// The sign of the difference is used rather than a cast to int: weights 2.3 and 1.9 give
		// 0.4, which returns 1.
		double d = first.getWeight(context) - second.getWeight(context);
		if(d > 0.0)
		  return 1;
		if(d < 0.0)
		  return -1;
		return 0;
	}
}
