/*
 * Drives one password screen through its three outcomes: an empty click, a mismatched confirmation
 * and a matching pair. Each OK click is read back through the latest toast and isFinishing. The
 * last step checks the stored result through LauncherLockPatternUtils, whose static key paths are
 * reset before the test so the key lands in this test's files directory.
 */
package cn.belrotor.launcher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import cn.belrotor.launcher2.util.LauncherLockPatternUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import mobi.ralvoto.launcher.for21.R;

/** Setting a lock password the way LockPatternHelper.startSetLock(1) starts the screen. */
@RunWith(RobolectricTestRunner.class)
public class SetLockPasswordActivityTest {

    @Before
    public void setUp() throws Exception {
        // Must run before any LauncherLockPatternUtils is built in the test, or the static paths
        // would still point at an earlier test's directory.
        LockTestSupport.freshKeyFiles();
    }

    @Test
    public void passwordIsEnteredTwiceAndSaved() {
        SetLockPasswordActivity activity = Robolectric.buildActivity(SetLockPasswordActivity.class).setup().get();
        EditText password = (EditText) activity.findViewById(R.id.setlockpassword_new);
        EditText confirm = (EditText) activity.findViewById(R.id.setlockpassword_confirmnew);

        // Both fields are still empty here, so the empty-password toast is expected and the screen
        // stays open.
        activity.findViewById(R.id.setlockpassword_ok).performClick();
        assertEquals(activity.getString(R.string.settings_lock_password_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        password.setText("secret");
        // Differs from the password only in the case of its last letter, so the comparison is
        // expected to be case-sensitive.
        confirm.setText("secreT");
        activity.findViewById(R.id.setlockpassword_ok).performClick();
        assertEquals(activity.getString(R.string.settings_lock_password_confirm_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A rejected confirmation must leave no password behind.
        assertFalse(LauncherLockPatternUtils.isPasswordSet());

        confirm.setText("secret");
        activity.findViewById(R.id.setlockpassword_ok).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // After a saved password the lock mode is expected to read 1; the pattern test expects 0.
        assertEquals(1, new LauncherLockPatternUtils(activity).getLockMode());
        assertTrue(LauncherLockPatternUtils.verifyPassword("secret"));
        // The rejected spelling is checked too, so a verification that ignored case would fail
        // here.
        assertFalse(LauncherLockPatternUtils.verifyPassword("secreT"));
    }
}
