package cn.belrotor.launcher2;

import android.graphics.Bitmap;

/**
 * One component's icon and titles in the IconCache.
 */
final class IconCacheEntry {
    /**
     * Fields start null, and nothing here fills or checks them.
     */
    Bitmap icon;
    String title;
    String shortTitle;
}
