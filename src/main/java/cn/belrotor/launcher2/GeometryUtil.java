/*
 * Tests whether a point lies within a box around a rectangle's center, in int or float form;
 * bounds are inclusive, so center 50, x 53, maxDx 3 passes.
 */
package cn.belrotor.launcher2;

import android.graphics.Rect;
import android.graphics.RectF;

public final class GeometryUtil {

        //判断矩形的中点与指定点在两个方向上的距离是否都在给定范围内
	static boolean isNearCenter(Rect rect, int x, int y, int maxDx, int maxDy) {
		return Math.abs(rect.centerX() - x) <= maxDx && Math.abs(rect.centerY() - y) <= maxDy;
	}

	static boolean isNearCenter(RectF rectf, float x, float y, float maxDx, float maxDy) {
		return Math.abs(rectf.centerX() - x) <= maxDx && Math.abs(rectf.centerY() - y) <= maxDy;
	}
}
