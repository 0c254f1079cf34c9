package cn.belrotor.launcher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.Gallery;

import mobi.ralvoto.launcher.for21.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The user guide pages its images by swipe, and its blinking close button closes it. */
@RunWith(RobolectricTestRunner.class)
public class GuidedFollowerTest {

    @Test
    public void swipePagesTheGuideAndCloseButtonClosesIt() {
        GuidedFollower guide = Robolectric.buildActivity(GuidedFollower.class).setup().get();
        Gallery pages = (Gallery) guide.findViewById(R.id.gallery1);
        // Three guide images, and the first is selected.
        assertEquals(3, pages.getCount());
        assertEquals(0, pages.getSelectedItemPosition());

        // A finger drags the page two thirds of the way to the left and lifts.
        int width = pages.getWidth();
        // The swipe runs along the middle of the gallery.
        int y = pages.getHeight() / 2;
        long down = SystemClock.uptimeMillis();
        pages.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, width - 10, y, 0));
        int x = width - 10;
        for (int i = 1; i <= 10; i++) {
            // Starts 10 px in from the right and moves ten steps of 2/30 of the width, two thirds
            // in all. With a 300 px width the steps are 20 px and the finger ends at x 90.
            x = width - 10 - i * width * 2 / 30;
            pages.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pages.dispatchTouchEvent(MotionEvent.obtain(down, down + 550, MotionEvent.ACTION_UP, x, y, 0));
        // The gallery scrolls by re-posting itself each frame: run it frame by frame until it rests.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Each sleep moves the test clock one 16 ms frame, so each posted scroll step sees time
        // pass. The loop stops when nothing is left to run, or after 300 frames (4.8 s).
        for (int frame = 0; frame < 300 && !looper.isIdle(); frame++) {
            SystemClock.sleep(16);
            looper.runOneTask();
        }
        assertEquals(1, pages.getSelectedItemPosition());

        Button close = (Button) guide.findViewById(R.id.button1);
        // The close button blinks through an alpha animation.
        assertTrue(close.getAnimation() instanceof AlphaAnimation);
        close.performClick();
        assertTrue(guide.isFinishing());
    }
}
