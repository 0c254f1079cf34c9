/*
 * Draws a folder preview as a three-column grid of its items' icons, either over a mutable copy of
 * the folder icon or on a taller bitmap that holds up to four rows. Cell geometry comes from the
 * static preview size, which each full render resets from the folder icon (70x70 before the
 * first). The static helpers getCellRect and getCellPosition therefore follow the last rendered
 * folder. cachedBitmap is reused only for a plain render while dirty is false, and invalidate
 * forces the next rebuild.
 */
package cn.belrotor.launcher2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.ArrayList;

public final class FolderIconRenderer {      // 文件夹预览图渲染
	private ArrayList items;
	private IconCache iconCache;
	private boolean dirty;
	private UserFolder source;
	private Bitmap cachedBitmap;
	private static int previewWidth = 70;
	private static int previewHeight = 70;
	private static Rect cellRect = new Rect();
	private static int[] cellOffset = new int[2];

	FolderIconRenderer(Context context, UserFolder folderinfo) {
		dirty = true;
		iconCache = ((LauncherApplication)context.getApplicationContext()).iconCache;
		source = folderinfo;
	}

	/**
	 * Margin is a sixteenth of the height, at least 3; at 70 high the margin is 4 and the cell
	 * height (70-24)/3=15, so row f starts at f*19 and spans 54. The shared static Rect is
	 * returned, so each call overwrites the last result.
	 */
	public static Rect getCellRect(float f) {                             // 获取item矩形范围
		Rect rect = cellRect;
		int margin = previewHeight / 16;
		if (margin < 3)
		  margin = 3;
		int height = previewHeight;
		int totalMargin = 6 * margin;
		int cellHeight = (height - totalMargin) / 3;
		int top = (int)(f * (float)(margin + cellHeight));
		rect.set(0, top, previewWidth, top + (previewHeight - (margin << 2)));
		return cellRect;
	}

	public static int[] getCellPosition(int index) {               // 获取item渲染位置
		int marginX = previewWidth / 16;
		int height = previewHeight;
		int marginY = height / 16;
		if (marginX < 3)
			  marginX = 3;
		if (marginY < 3)
			  marginY = 3;
		int totalMarginX = 6 * marginX;
		int cellWidth = (previewWidth - totalMarginX) / 3;
		int cellHeight = (previewHeight - 6 * marginY) / 3;
		// Items from the tenth on reuse the row one higher, so index 9 lands where 6 does; at
		// 70x70, index 4 gives x and y of 3*4+15=27.
		if (index >= 9)
		  index -= 3;
		cellOffset[0] = marginX * (1 + (1 + index % 3)) + cellWidth * (index % 3);
		cellOffset[1] = marginY * (1 + (1 + index / 3)) + cellHeight * (index / 3);
		return cellOffset;
	}

	public final Bitmap renderPreview(boolean overlayIcon, boolean skipFirstRow) {   // 渲染文件夹预览图

		Bitmap bitmap = source.getIcon();
		items = source.sortItems();
		int start = 0;
		// 跳过第一行，绘制到图标上
		if (skipFirstRow) {
		  // Skipping forces overlay mode, and with nine or more items drawing starts at the fourth
		  // item.
		  overlayIcon = true;
		  if (items.size() >= 9)
		    start = 3;
		}
		Bitmap result;
		if (!overlayIcon && !dirty) {
		  result = cachedBitmap;
		} else {
		  previewWidth = bitmap.getWidth();
		  previewHeight = bitmap.getHeight();
		  int width = previewWidth;
		  int height = previewHeight;
		  int marginX = width / 16;
		  int marginY = height / 16;
		  if (marginX < 3)
			marginX = 3;
		  if (marginY < 3)
			marginY = 3;
		  int cellWidth = (width - marginX * 6) / 3;
		  int cellHeight = (height - marginY * 6) / 3;

		  int maxCount;
		  if (overlayIcon) {
			// 在图标副本上绘制
			cachedBitmap = bitmap.copy(bitmap.getConfig(), true);
			maxCount = 9;
		  } else {
			// Height is height - 4*marginY + marginY + cellHeight; at 70 high that is
			// 70-16+4+15=73.
			cachedBitmap = Bitmap.createBitmap(width, (height - (marginY << 2)) + marginY + cellHeight, bitmap.getConfig());
			maxCount = 12;
		  }
		  Canvas canvas = new Canvas(cachedBitmap);
		  // Stops at the item count or the mode's limit, whichever comes first; each item must be
		  // a ShortcutInfo.
		  for (int index = 0; start + index < items.size() && index < maxCount; index++) {
			Bitmap icon = ((ShortcutInfo)items.get(start + index)).loadIcon(iconCache);
			int left = (index % 3 + 1 + 1) * marginX + index % 3 * cellWidth;
			if (overlayIcon) {
			  int top = (index / 3 + 1 + 1) * marginY + index / 3 * cellHeight;
			  cellRect.set(left, top, left + cellWidth, top + cellHeight);
			} else {
			  int top = index / 3 * marginY + index / 3 * cellHeight;
			  cellRect.set(left, top, left + cellWidth, top + cellHeight);
			}
			canvas.drawBitmap(icon, null, cellRect, null);
		  }
		  if (!overlayIcon) {
			// Only a plain render leaves the cache valid, since an overlay render replaces
			// cachedBitmap with the drawn icon copy.
			dirty = false;
		  } else {
			dirty = true;
		  }
		  result = cachedBitmap;
		}
		return result;
	}

	public final void invalidate() {                 // 标记需要重新渲染
		dirty = true;
	}
}
