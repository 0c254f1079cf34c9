package cn.belrotor.launcher2;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * A shortcut on the desktop, the dock or in a folder.
 */
class ShortcutInfo extends ItemInfo {
    Intent intent;
    /** The icon came as a bitmap with the shortcut and is stored as a blob. */
    boolean customIcon;
    /**
     * Set when the cache gave its default icon; such an icon is not written to the database.
     */
    boolean usingFallbackIcon;
    Intent.ShortcutIconResource iconResource;
    /** Whether the app or built-in target exists. */
    boolean available;
    int flags;
    private Bitmap icon;

    ShortcutInfo() {
    }

    void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    Bitmap getIcon() {
        return icon;
    }

    /**
     * The icon, loaded from the cache when none is set.
     */
    Bitmap loadIcon(IconCache iconCache) {
        // The cache is read only while no icon is set; a set icon is kept even if the cache
        // changes.
        if (icon == null) {
            applyIconCache(iconCache);
        }
        return icon;
    }

    void applyIconCache(IconCache iconCache) {
        icon = iconCache.getIcon(intent);
        usingFallbackIcon = iconCache.isDefaultIcon(icon);
    }

    /**
     * The bitmap shown while this item is dragged over a folder.
     */
    Bitmap getDragData(IconCache iconCache) {
        return loadIcon(iconCache);
    }

    /**
     * The score of its app (ApplicationScore), taken as the order is applied; a shortcut without
     * an app gives its own weight.
     */
    @Override
    public double averageValue(Context context) {
        // Requires intent to be set, since its component is read here.
        AppInfo app = ((LauncherApplication) context.getApplicationContext()).launcherModel.allAppsList
                .findApp(intent.getComponent());
        return app != null ? app.weight : weight;
    }

    @Override
    void fillContentValues(ContentValues values) {
        super.fillContentValues(values);
        values.put("title", title != null ? title.toString() : null);
        values.put("intent", intent != null ? intent.toUri(0) : null);
        if (customIcon) {
            values.put("iconType", 1);
            values.put("icon", bitmapToBytes(icon));
        } else {
            values.put("iconType", 0);
            if (!usingFallbackIcon) {
                values.put("icon", bitmapToBytes(icon));
            }
            if (iconResource != null) {
                values.put("iconPackage", iconResource.packageName);
                values.put("iconResource", iconResource.resourceName);
            }
        }
    }
}
