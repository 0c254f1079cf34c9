/*
 * Wraps a Bitmap as a Drawable that draws it unscaled at the canvas origin and reports the
 * bitmap's own pixel size as both its intrinsic and its minimum size.
 */
package cn.belrotor.launcher2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.PixelFormat;

public final class BitmapDrawableWrapper extends Drawable
{
  private Bitmap bitmap;
  private int intrinsicHeight;
  private int intrinsicWidth;

  /**
   * Sizes are read once here, and a null bitmap leaves both at 0.
   */
  BitmapDrawableWrapper(Bitmap paramBitmap)
  {
    this.bitmap = paramBitmap;
    if (paramBitmap != null)
    {
      this.intrinsicWidth = this.bitmap.getWidth();
      this.intrinsicHeight = this.bitmap.getHeight();
      return;
    }
    this.intrinsicHeight = 0;
    this.intrinsicWidth = 0;
  }

  public final Bitmap getBitmap()
  {
    return this.bitmap;
  }

  public final void draw(Canvas paramCanvas)
  {
    // Draws at the top-left corner with a null Paint and does not use the drawable's bounds, so
    // the bitmap is never scaled.
    paramCanvas.drawBitmap(this.bitmap, 0.0F, 0.0F, null);
  }

  public final int getIntrinsicHeight()
  {
    return this.intrinsicHeight;
  }

  public final int getIntrinsicWidth()
  {
    return this.intrinsicWidth;
  }

  public final int getMinimumHeight()
  {
    return this.intrinsicHeight;
  }

  public final int getMinimumWidth()
  {
    return this.intrinsicWidth;
  }

  public final int getOpacity()
  {
    // Reported as translucent whatever the bitmap holds.
    return PixelFormat.TRANSLUCENT;
  }

  public final void setAlpha(int paramInt)
  {
  }

  public final void setColorFilter(ColorFilter paramColorFilter)
  {
  }
}
