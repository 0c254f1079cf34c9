package cn.belrotor.launcher2;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.belrotor.launcher2.util.LauncherLockPatternUtils;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/** Drawing on the lock pattern view with touches, and a fresh key directory for each test. */
final class LockTestSupport {

    /**
     * Drags a finger through the given dots (0..8, row by row) of a laid-out LockPatternView.
     */
    static void draw(View patternView, int... dots) {
        // Each dot sits in the middle of one third of the view's width and height.
        float cellW = patternView.getWidth() / 3f;
        float cellH = patternView.getHeight() / 3f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            // Dot 5, for example, is column 2 and row 1, at (2.5 × cellW, 1.5 × cellH).
            float x = (dots[i] % 3 + 0.5f) * cellW;
            float y = (dots[i] / 3 + 0.5f) * cellH;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // All events share one down time 50 ms apart, so they form one gesture: DOWN first,
            // then MOVEs.
            patternView.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50, action, x, y, 0));
        }
        // The UP at the last dot ends the drag there.
        float x = (dots[dots.length - 1] % 3 + 0.5f) * cellW;
        float y = (dots[dots.length - 1] / 3 + 0.5f) * cellH;
        patternView.dispatchTouchEvent(MotionEvent.obtain(down, down + dots.length * 50,
                MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * The key file paths are statics set by the first LauncherLockPatternUtils; each Robolectric test has
     * its own files directory, so they are cleared before each test.
     */
    static void freshKeyFiles() throws Exception {
        for (String name : new String[] {"gestureKeyPath", "numberKeyPath"}) {
            Field f = LauncherLockPatternUtils.class.getDeclaredField(name);
            f.setAccessible(true);
            // The fields are static, so the set uses a null target.
            f.set(null, null);
        }
    }
}
