package cn.belrotor.launcher2;

import android.graphics.Bitmap;

/**
 * Callback receiving a bitmap for a shortcut item.
 */
public interface IconLoadCallback {
	/**
	 * Called with the item and its loaded bitmap.
	 */
	void onIconLoaded(ShortcutInfo item, Bitmap icon);
}
