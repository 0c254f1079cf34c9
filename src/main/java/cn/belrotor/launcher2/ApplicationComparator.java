package cn.belrotor.launcher2;

import java.util.Comparator;

/**
 * Orders apps by score (weight), highest first, then by title.
 */
final class ApplicationComparator implements Comparator {
    private final AppNameComparator byName = new AppNameComparator();

    public final int compare(Object lhs, Object rhs) {
        // rhs minus lhs puts higher weights first. For example, lhs weight 5 and rhs weight 2 give
        // -3, so lhs comes first.
        int diff = ((AppInfo) rhs).weight - ((AppInfo) lhs).weight;
        return diff != 0 ? diff : byName.compare(lhs, rhs);
    }
}
