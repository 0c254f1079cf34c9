/*
 * Orders ItemInfo by screen, then by row-major cell index cellX + cellY * Launcher.columnCount;
 * with 4 columns, cell (1,2) gives 9 and sorts after (3,1) at 7.
 */
package cn.belrotor.launcher2;

import java.util.Comparator;

final class LauncherItemComparator implements Comparator {     // 桌面图标比较器
	private Launcher launcher;

	LauncherItemComparator(Launcher launcher) {
		this.launcher = launcher;
	}

	public final int compare(Object lhs, Object rhs) {
		ItemInfo left = (ItemInfo) lhs;
		ItemInfo right = (ItemInfo) rhs;
		// Equal screen and cell give 0.
		if(left.screen > right.screen)                       //比较Screen索引
		  return 1;
		if(left.screen == right.screen)                      //在同一个screen上，比较view索引（位置）
		if(left.cellX + left.cellY * Launcher.columnCount > right.cellX + right.cellY * Launcher.columnCount)
		  return 1;
		else if(left.cellX + left.cellY * Launcher.columnCount == right.cellX + right.cellY * Launcher.columnCount)
		  return 0;
		else
		  return -1;
		// Reached only when left is on an earlier screen.
		return -1;
	}
}
