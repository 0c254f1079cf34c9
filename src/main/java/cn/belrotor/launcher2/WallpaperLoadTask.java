/*
 * Decodes a full-size wallpaper resource in the background and shows it in the chooser's preview.
 * doInBackground takes an index into the chooser's fullIds list. onPostExecute, on the UI thread,
 * puts the result into the preview and selectedBitmap, or recycles it if the task or the decode
 * was cancelled meanwhile.
 */
package cn.belrotor.launcher2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

final class WallpaperLoadTask extends AsyncTask<Integer, Integer, Bitmap>
{
  private WallpaperChooser chooser;
  private BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

  WallpaperLoadTask(WallpaperChooser paramWallpaperChooser)
  {
    this.chooser = paramWallpaperChooser;
    // Full 32-bit color, with no dithering during decode.
    this.decodeOptions.inDither = false;
    this.decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
  }

  private Bitmap decodeWallpaper(Integer[] paramArrayOfInteger)
  {
    Bitmap bitmap;
    if (isCancelled())
    {
      bitmap = null;
    }
    else
    {
      bitmap = null;
      try
      {
        // Only the first parameter is used; running out of memory yields null, which onPostExecute
        // ignores.
        bitmap = BitmapFactory.decodeResource(this.chooser.getResources(), ((Integer)this.chooser.fullIds.get(paramArrayOfInteger[0].intValue())).intValue(), this.decodeOptions);
      }
      catch (OutOfMemoryError localOutOfMemoryError)
      {
      }
    }
    return bitmap;
  }

  final void cancelDecoding()
  {
    // Sets the options' cancel flag first; the flag aborts a decode in progress and is checked
    // again in onPostExecute.
    this.decodeOptions.requestCancelDecode();
    super.cancel(true);
  }

  protected final Bitmap doInBackground(Integer... paramVarArgs)
  {
    return decodeWallpaper(paramVarArgs);
  }

  protected final void onPostExecute(Bitmap paramBitmap)
  {
    ImageView localImageView;
    if (paramBitmap != null)
    {
      if ((isCancelled()) || (this.decodeOptions.mCancel))
      {
        paramBitmap.recycle();
        return;
      }
      // The chooser keeps only the newest bitmap, so the old one is recycled.
      if (this.chooser.selectedBitmap != null)
        this.chooser.selectedBitmap.recycle();
      localImageView = this.chooser.preview;
      localImageView.setImageBitmap(paramBitmap);
      this.chooser.selectedBitmap = paramBitmap;
      Drawable localDrawable = localImageView.getDrawable();
      localDrawable.setFilterBitmap(true);
      localDrawable.setDither(true);
      localImageView.postInvalidate();
      WallpaperChooser.onWallpaperLoaded(this.chooser);
    }
  }
}
