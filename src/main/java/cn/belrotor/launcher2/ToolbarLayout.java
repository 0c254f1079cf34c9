package cn.belrotor.launcher2;

import android.content.Context;
import android.content.res.Resources;

import mobi.ralvoto.launcher.for21.R;

/**
 * The dock: one row of icons at the bottom of the workspace that stays in place while the pages
 * scroll. Its items are stored with screen 0.
 */
final class ToolbarLayout extends CellLayout {

	ToolbarLayout(Context context, LayoutMetrics metrics) {
		super(context, dockCells(context.getResources()), context.getResources().getInteger(R.integer.toolbar_CellY), metrics);
		setBackgroundResource(R.drawable.toolbar);
	}

	/**
	 * The dock's row sits at its bottom edge; the page dots are drawn in the gap above it.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int bottomRow = getMeasuredHeight() - childHeight;
		if (bottomRow != originY) {
			originY = bottomRow;
			updateCellPositions();
		}
	}

	private static int dockCells(Resources res) {
		return res.getInteger(R.integer.toolbar_CellX) * res.getInteger(R.integer.toolbar_CellY);
	}
}
