package cn.belrotor.launcher2;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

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
		// The row is pushed to the bottom edge whatever height the dock gets: height 200 with
		// childHeight 120 gives originY 80. Cells are repositioned only when this changes.
		int bottomRow = getMeasuredHeight() - childHeight;
		if (bottomRow != originY) {
			originY = bottomRow;
			updateCellPositions();
		}
	}

	/**
	 * Hovering over the dock: an icon from a page moves in (while there is room), one of the dock's
	 * own moves to the cell under it.
	 */
	@Override
	public boolean onDrop(Positionable source, int x, int y, View dragView, Object info) {
		CellLayout from = (CellLayout) source;
		int index = nearestCellIndex(x, y);
		if (from != this) {
			// A foreign icon is refused when the dock is full or when it is not a cell of the page
			// it comes from.
			if (isFull() || from.cellIndexOf(dragView) == -1) {
				return false;
			}
			migrateIcon(from, dragView, index);
			return true;
		}
		int current = cellIndexOf(dragView);
		// Clamped so an index beyond the cell count moves the icon to the last cell.
		index = Math.min(index, getCellCount() - 1);
		if (current != -1 && current != index) {
			moveCell(current, index);
			getMovedCount();
		}
		return false;
	}

	/**
	 * toolbar_CellX columns by toolbar_CellY rows.
	 */
	private static int dockCells(Resources res) {
		return res.getInteger(R.integer.toolbar_CellX) * res.getInteger(R.integer.toolbar_CellY);
	}
}
