/*
 * Holds a label and a grid cell; both coordinates stay -1 until set.
 */
package cn.belrotor.launcher2;

final class ItemPosition {

	public String label;
	public int cellX;
	public int cellY;

	ItemPosition() {
		cellX = -1;
		cellY = -1;
	}
}
