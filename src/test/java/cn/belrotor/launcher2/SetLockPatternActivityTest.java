/*
 * Walks the pattern screen through each stage this test reaches: intro, help via Menu, a too-short
 * drawing, a first pattern, a wrong confirmation and the right one. Every drawing goes through
 * LockTestSupport.draw on the laid-out LockPatternView. Each stage is read from the header text,
 * and the right footer button advances. The end checks where the key file is written and that the
 * stored pattern verifies.
 */
package cn.belrotor.launcher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.belrotor.launcher2.util.LauncherLockPatternUtils;
import com.android.internal.widget.LockPatternView;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mobi.ralvoto.launcher.for21.R;

/** Setting a lock pattern the way LockPatternHelper.startSetLock(0) starts the screen. */
@RunWith(RobolectricTestRunner.class)
public class SetLockPatternActivityTest {

    @Before
    public void setUp() throws Exception {
        // Clears the static key paths so the key is written under this test's files directory.
        LockTestSupport.freshKeyFiles();
    }

    @Test
    public void patternIsDrawnTwiceAndSaved() {
        // Extras as the screen is started for a pattern, with confirm_credentials false.
        Intent intent = new Intent().putExtra("key_lock_method", "pattern").putExtra("confirm_credentials", false);
        SetLockPatternActivity activity = Robolectric.buildActivity(SetLockPatternActivity.class, intent)
                .setup().get();
        // Runs messages posted during setup, so the header shows the intro before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView header = (TextView) activity.findViewById(R.id.headerText);
        TextView right = (TextView) activity.findViewById(R.id.footerRightButton);
        LockPatternView view = (LockPatternView) activity.findViewById(R.id.lockPattern);
        assertEquals(activity.getString(R.string.lockpattern_recording_intro_header), header.getText().toString());

        // Menu shows the help stage; its OK goes back.
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertEquals(activity.getString(R.string.lockpattern_settings_help_how_to_record), header.getText().toString());
        right.performClick();
        assertEquals(activity.getString(R.string.lockpattern_recording_intro_header), header.getText().toString());

        // Dots 0, 1 and 2 are the top row; three dots is below the minimum of 4 passed into the
        // too-short message, so the right button stays disabled.
        LockTestSupport.draw(view, 0, 1, 2);
        assertEquals(activity.getString(R.string.lockpattern_recording_incorrect_too_short, 4), header.getText().toString());
        assertFalse(right.isEnabled());

        // Dots 0, 3, 6 and 7 run down the left column and then right along the bottom: four dots,
        // the smallest length this test sees accepted.
        LockTestSupport.draw(view, 0, 3, 6, 7);
        assertEquals(activity.getString(R.string.lockpattern_pattern_entered_header), header.getText().toString());
        right.performClick();
        assertEquals(activity.getString(R.string.lockpattern_need_to_confirm), header.getText().toString());

        // The confirmation adds dot 8, so it differs from the first pattern and the header reports
        // it as wrong.
        LockTestSupport.draw(view, 0, 3, 6, 7, 8);
        assertEquals(activity.getString(R.string.lockpattern_need_to_unlock_wrong), header.getText().toString());

        // Repeating the first pattern exactly confirms it.
        LockTestSupport.draw(view, 0, 3, 6, 7);
        assertEquals(activity.getString(R.string.lockpattern_pattern_confirmed_header), header.getText().toString());
        right.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(LauncherLockPatternUtils.isPatternSet());
        // The key stays in the launcher's own storage, where other apps can't reach it.
        assertTrue(new File(activity.getFilesDir(), "key/gestrue.key").exists());
        // No key may appear in the external .espierlauncher directory.
        assertFalse(new File(Environment.getExternalStorageDirectory(), ".espierlauncher/key").exists());
        // Lock mode 0 is what a saved pattern is expected to give.
        assertEquals(0, new LauncherLockPatternUtils(activity).getLockMode());
        // Cell.of takes row then column, so dot d becomes Cell.of(d / 3, d % 3): dots 0, 3, 6, 7
        // map to (0,0), (1,0), (2,0), (2,1), the pattern drawn above.
        assertTrue(LauncherLockPatternUtils.verifyPattern(Arrays.asList(LockPatternView.Cell.of(0, 0),
                LockPatternView.Cell.of(1, 0), LockPatternView.Cell.of(2, 0), LockPatternView.Cell.of(2, 1))));
    }
}
