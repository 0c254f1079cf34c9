package cn.belrotor.launcher2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import mobi.ralvoto.launcher.for21.R;

/**
 * The page dots under the desktop pages: one dot for the search page, then one per page, the
 * current one lit. The workspace keeps one instance and updates and draws through the statics.
 */
final class PageIndicator {
	private static Drawable focused;
	private static Drawable normal;
	private static Drawable searchFocused;
	private static Drawable searchNormal;
	private static int currentPage;
	private static int pageCount;

	/**
	 * The drawables are static, so each new instance replaces them for all.
	 */
	PageIndicator(Context context) {
		focused = context.getDrawable(R.drawable.ic_screen_level_focus);
		normal = context.getDrawable(R.drawable.ic_screen_level_normal);
		searchFocused = context.getDrawable(R.drawable.ic_screen_level_search_focus);
		searchNormal = context.getDrawable(R.drawable.ic_screen_level_search_normal);
	}

	int getIntrinsicHeight() {
		return normal.getIntrinsicHeight();
	}

	/**
	 * @param current the current page, -1 for the search page
	 * @param count the number of desktop pages
	 */
	static void update(int current, int count) {
		currentPage = current;
		pageCount = count;
	}

	/**
	 * Draws the dots centred in the visible width; x is in scrolled coordinates.
	 */
	static void drawIndicator(Canvas canvas, int y, int scrollX, int width) {
		// Nothing is drawn before construction or with no pages.
		if (normal == null || pageCount <= 0) {
			return;
		}
		int dotWidth = normal.getIntrinsicWidth();
		int dotHeight = normal.getIntrinsicHeight();
		// pageCount+1 dots, counting the search dot. With width 480, dots 20 wide and 4 pages,
		// that is 100 wide, so x = scrollX + 190.
		int x = scrollX + (width - dotWidth * (pageCount + 1)) / 2;
		for (int page = -1; page < pageCount; page++) {
			Drawable dot;
			if (page == -1) {
				// currentPage -1 lights the search dot.
				dot = page == currentPage ? searchFocused : searchNormal;
			} else {
				dot = page == currentPage ? focused : normal;
			}
			dot.setBounds(x, y, x + dotWidth, y + dotHeight);
			dot.draw(canvas);
			x += dotWidth;
		}
	}
}
