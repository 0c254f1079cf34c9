package cn.belrotor.launcher2.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import mobi.ralvoto.launcher.for21.R;

/**
 * Turns drawables into bitmaps of the launcher's icon size.
 */
public final class DrawableUtils {
	/** Background of a decorated icon: icon_01, the first of six consecutive drawables. */
	private static final int ICON_BACKGROUND_FIRST = R.drawable.icon_01;
	/**
	 * Read once from app_icon_size by the first icon made; both hold the same value, so icons are
	 * square.
	 */
	private static int iconWidth = -1;
	private static int iconHeight = -1;

	/**
	 * Draws the drawable at icon size. A non-zero seed picks one of the six icon backgrounds
	 * (icon_01 to icon_06) to draw behind it.
	 */
	public static Bitmap toBitmap(Drawable drawable, Context context, int seed) {
		// The lock covers the size cache and the temporary change of the drawable's bounds.
		synchronized (DrawableUtils.class) {
			final Resources res = context.getResources();
			if (iconWidth == -1) {
				iconWidth = iconHeight = (int) res.getDimension(android.R.dimen.app_icon_size);
			}
			final Bitmap bitmap = Bitmap.createBitmap(iconWidth, iconHeight, Bitmap.Config.ARGB_8888);
			final Canvas canvas = new Canvas(bitmap);
			if (seed != 0) {
				// The mask clears the sign bit so the remainder is 0..5 for negative seeds too: -7
				// becomes 2147483641, which gives 1. Adding to the id depends on the six ids being
				// consecutive.
				Drawable background = res.getDrawable(ICON_BACKGROUND_FIRST + (seed & 0x7fffffff) % 6);
				background.setBounds(0, 0, iconWidth, iconHeight);
				background.draw(canvas);
			}
			// The bounds are put back afterwards, so the drawable is left as it was.
			final android.graphics.Rect old = new android.graphics.Rect(drawable.getBounds());
			drawable.setBounds(0, 0, iconWidth, iconHeight);
			drawable.draw(canvas);
			drawable.setBounds(old);
			return bitmap;
		}
	}

	/**
	 * Draws the drawable into a bitmap of its own bounds.
	 */
	public static Bitmap toBitmap(Drawable drawable) {
		final android.graphics.Rect bounds = drawable.getBounds();
		// At least 1x1, since createBitmap refuses a zero width or height.
		final Bitmap bitmap = Bitmap.createBitmap(Math.max(1, bounds.right), Math.max(1, bounds.bottom),
				Bitmap.Config.ARGB_8888);
		drawable.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * @return the icon width, -1 before the first icon is made
	 */
	public static int getIconWidth() {
		return iconWidth;
	}

	public static int getStatusBarHeight() {
		final Resources res = Resources.getSystem();
		final int id = res.getIdentifier("status_bar_height", "dimen", "android");
		// 0 when the platform has no status_bar_height dimen, as getIdentifier then returns 0.
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}
}
