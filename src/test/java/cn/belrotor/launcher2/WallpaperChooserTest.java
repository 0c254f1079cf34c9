/*
 * Robolectric test of WallpaperChooser with native graphics, so decoded bitmaps hold real pixels.
 * Preview loads run inline on the calling thread, and idling the main looper delivers their
 * results. It checks the gallery count, that the preview colour follows the selection, and that
 * Set installs the selected resource, returns RESULT_OK and finishes.
 */
package cn.belrotor.launcher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.Gallery;

import mobi.ralvoto.launcher.for21.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The chooser shows the bundled wallpapers, previews the selected one and sets it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperChooserTest {

    /** Lets the selection's preview load finish and returns the preview's colour. */
    private static int previewColour(WallpaperChooser chooser) {
        // Runs the pending main-thread work, so the load's result reaches the preview.
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap shown = ((BitmapDrawable) chooser.preview.getDrawable()).getBitmap();
        // The centre pixel with alpha masked off, so only RGB is compared. For example 0xFF00897B
        // & 0xffffff gives 0x00897B.
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) & 0xffffff;
    }

    @Test
    public void previewFollowsSelectionAndSetSetsTheWallpaper() {
        // The preview is decoded at once when its load task starts.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        WallpaperChooser chooser = Robolectric.buildActivity(WallpaperChooser.class).setup().get();
        Gallery gallery = (Gallery) chooser.findViewById(R.id.gallery);
        assertEquals(2, gallery.getCount());
        assertEquals(0x00897B, previewColour(chooser));

        // Index 1 is the second wallpaper, the one checked after Set.
        gallery.setSelection(1);
        assertEquals(0x8E24AA, previewColour(chooser));

        chooser.findViewById(R.id.set).performClick();
        assertTrue(WallpaperManager.getInstance(chooser).hasResourceWallpaper(R.drawable.wallpaper_02));
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertTrue(chooser.isFinishing());
    }
}
