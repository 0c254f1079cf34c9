package cn.belrotor.launcher2;

import java.util.List;

/**
 * Sorts a list of SortableItems in place.
 */
public interface AppListCallback {
    /**
     * Implementations reorder the given list itself rather than return a new one.
     */
    void sort(List list);
}
