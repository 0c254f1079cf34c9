package cn.belrotor.launcher2;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * An item of the home screen: a shortcut, an app or a folder, with its row in the favorites
 * table. Stored screen = desktop page + 1; 0 is the dock. container -100 is the desktop, any
 * other value the id of the folder holding it.
 */
abstract class ItemInfo implements SortableItem {
    /** Row id in the favorites table, -1 while the item has no row. */
    long id = -1;
    /** 0 = app shortcut, 1 = custom shortcut, 2 = folder. */
    int itemType;
    /**
     * Defaults to -1, which is neither the desktop (-100) nor a row id.
     */
    long container = -1;
    int screen = -1;
    int cellX = -1;
    int cellY = -1;
    int spanX = 1;
    int spanY = 1;
    long installTime;
    /** 1 when the item's package is in the app-lock table (backup only, no column). */
    int lockState;
    CharSequence title;
    int weight;
    boolean customizable;
    long createdTime;
    int position;
    boolean dirty;

    /**
     * Writes the columns every item has; subclasses add their own.
     */
    void fillContentValues(ContentValues values) {
        // id, title and lockState are not written here.
        values.put("itemType", itemType);
        values.put("container", container);
        values.put("screen", screen);
        values.put("cellX", cellX);
        values.put("cellY", cellY);
        values.put("spanX", spanX);
        values.put("spanY", spanY);
        values.put("installTime", installTime);
    }

    public double averageValue(Context context) {
        return weight;
    }

    public int averageRank() {
        return position;
    }

    boolean isFolder() {
        // itemType 2 is a folder.
        return itemType == 2;
    }

    /**
     * PNG bytes of the bitmap; empty for no bitmap.
     */
    static byte[] bitmapToBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return new byte[0];
        }
        // Sized to the uncompressed ARGB size (4 bytes a pixel, 9216 for 48x48), so the PNG output
        // fits without growing the buffer.
        ByteArrayOutputStream out = new ByteArrayOutputStream(bitmap.getWidth() * bitmap.getHeight() * 4);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Override
    public String getTitle() {
        // A null title sorts and compares as the empty string.
        return title == null ? "" : title.toString();
    }

    @Override
    public long getLaunchTime() {
        return installTime;
    }

    @Override
    public boolean isPinned() {
        return customizable;
    }

    @Override
    public int getOrder() {
        // Goes through averageRank, so a subclass that overrides it changes the order too.
        return averageRank();
    }

    @Override
    public double getWeight(Context context) {
        return averageValue(context);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(id=" + id + " type=" + itemType + " container=" + container
                + " screen=" + screen + " cellX=" + cellX + " cellY=" + cellY + " title=" + title + ")";
    }
}
