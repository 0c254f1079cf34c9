/*
 * Measures a title with a 12sp paint and cuts it to one and a half icon widths, ending it with an
 * ellipsis.
 */
package cn.belrotor.launcher2.util;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;

/**
 * Shortens an app's label to the width of one line under its icon.
 */
public final class TitleShortener {
	private final TextPaint paint = new TextPaint();
	private final float width;

	public TitleShortener(Context context) {
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				context.getResources().getDisplayMetrics()));
		// For example, a 48 px icon size gives a 72 px limit.
		width = context.getResources().getDimension(android.R.dimen.app_icon_size) * 1.5f;
	}

	public String shorten(String title) {
		if (title == null) {
			return null;
		}
		// Null passes through as null, and a title that already fits comes back whole.
		return TextUtils.ellipsize(title, paint, width, TextUtils.TruncateAt.END).toString();
	}
}
