/*
 * Checks the lock type chooser from the pattern row to the confirmation toast. The row click is
 * captured as a start-for-result instead of opening the pattern screen. The test then saves a
 * pattern itself and feeds RESULT_OK back, so the chooser handles the result as on a real return.
 */
package cn.belrotor.launcher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import cn.belrotor.launcher2.util.LauncherLockPatternUtils;
import com.android.internal.widget.LockPatternView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import mobi.ralvoto.launcher.for21.R;

/** Choosing the lock type: the pattern row opens the pattern screen and a set pattern is confirmed. */
@RunWith(RobolectricTestRunner.class)
public class SettingsLockActivityTest {

    @Before
    public void setUp() throws Exception {
        LockTestSupport.freshKeyFiles();
    }

    @Test
    public void patternLockIsConfirmedAsOn() {
        SettingsLockActivity activity = Robolectric.buildActivity(SettingsLockActivity.class).setup().get();
        ListView list = activity.getListView();
        // The chooser lists two rows; row 0 is the pattern one.
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SetLockPatternActivity.class.getName(), asked.intent.getComponent().getClassName());
        // The result delivered below answers this same request and request code.
        assertEquals(81, asked.requestCode);
        // What SetLockPatternActivity's Confirm saves before it returns RESULT_OK.
        new LauncherLockPatternUtils(activity).savePattern(Arrays.asList(LockPatternView.Cell.of(0, 0),
                LockPatternView.Cell.of(0, 1), LockPatternView.Cell.of(0, 2), LockPatternView.Cell.of(1, 2)));
        // The pattern is saved before the result arrives, so the chooser finds a set pattern when
        // it handles RESULT_OK.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null);

        // On RESULT_OK the chooser is expected to toast that the lock is on, pass RESULT_OK to its
        // own caller and close.
        assertEquals(activity.getString(R.string.lockpattern_toast_setting_on), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
