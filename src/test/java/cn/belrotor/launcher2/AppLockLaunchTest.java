/*
 * Gives a home activity one app recorded in the applock table, then launches that app through
 * startWithAppLock. Each test saves either a pattern or a password and checks which verifier is
 * requested, with request code 3. It then drives that verifier from wrong to right input and hands
 * its result back to home, which must then start the app. A key-file reset runs before each test,
 * ahead of any LauncherLockPatternUtils.
 */
package cn.belrotor.launcher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import cn.belrotor.launcher2.util.LauncherLockPatternUtils;
import com.android.internal.widget.LockPatternView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import mobi.ralvoto.launcher.for21.R;

/** Launching a locked app through CommonActivity.startWithAppLock asks for the lock first. */
@RunWith(RobolectricTestRunner.class)
public class AppLockLaunchTest {
    private CommonActivity home;
    private final Intent app = new Intent(Intent.ACTION_MAIN).setClassName("com.example.mail", "com.example.mail.Inbox");

    @Before
    public void setUp() throws Exception {
        // This runs before the activity and any LauncherLockPatternUtils are created.
        LockTestSupport.freshKeyFiles();
        home = Robolectric.buildActivity(CommonActivity.class).setup().get();
        ContentValues values = new ContentValues();
        values.put("pkgName", "com.example.mail");
        values.put("className", "com.example.mail.Inbox");
        // The row's package and class match the app intent, so startWithAppLock treats that app as
        // locked.
        home.getContentResolver().insert(AppLockContract.CONTENT_URI, values);
    }

    /**
     * Returns the request so the caller can build the verifier from its intent and later deliver
     * the verifier's result back to home.
     */
    private ShadowActivity.IntentForResult launchLocked(Class<? extends Activity> asker) {
        home.startWithAppLock(app);
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(asker.getName(), asked.intent.getComponent().getClassName());
        assertEquals(3, asked.requestCode);
        return asked;
    }

    @Test
    public void patternStartsTheAppAfterALockout() {
        // Cell.of takes a row and a column. The draw helper's indexes are row*3+column, so (2,1)
        // is 2*3+1=7, and this pattern is 0,3,6,7.
        new LauncherLockPatternUtils(home).savePattern(Arrays.asList(LockPatternView.Cell.of(0, 0),
                LockPatternView.Cell.of(1, 0), LockPatternView.Cell.of(2, 0), LockPatternView.Cell.of(2, 1)));
        ShadowActivity.IntentForResult asked = launchLocked(VerifyLockPatternActivity.class);
        VerifyLockPatternActivity verify = Robolectric.buildActivity(VerifyLockPatternActivity.class, asked.intent)
                .setup().get();
        // Runs posted main-thread work before the header is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView header = (TextView) verify.findViewById(R.id.headerText);
        LockPatternView view = (LockPatternView) verify.findViewById(R.id.lockPattern);
        assertEquals(verify.getString(R.string.lockpattern_need_to_unlock), header.getText().toString());

        // Four wrong patterns, along the top row 0,1,2, each leave the "wrong" header.
        for (int i = 0; i < 4; i++) {
            LockTestSupport.draw(view, 0, 1, 2);
            assertEquals(verify.getString(R.string.lockpattern_need_to_unlock_wrong), header.getText().toString());
        }
        // The fifth wrong pattern triggers the lockout. The looper is idled so the lockout header
        // has been applied.
        LockTestSupport.draw(view, 0, 1, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(verify.getString(R.string.lockpattern_too_many_failed_confirmation_attempts_header),
                header.getText().toString());
        assertFalse(view.isEnabled());
        // Locked out: even the right pattern is not taken.
        LockTestSupport.draw(view, 0, 3, 6, 7);
        assertFalse(verify.isFinishing());

        // Advancing the main looper's clock 31 seconds lets the countdown run out and restore the
        // unlock stage.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(verify.getString(R.string.lockpattern_need_to_unlock), header.getText().toString());
        LockTestSupport.draw(view, 0, 3, 6, 7);
        assertTrue(verify.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());

        // The verifier's result intent is handed back as home's activity result, and home then
        // starts the locked app.
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(verify).getResultIntent());
        assertEquals(app.getComponent(), shadowOf(home).getNextStartedActivity().getComponent());
    }

    @Test
    public void passwordStartsTheAppOnlyWhenRight() {
        // The password is saved through the same utils the verify box checks against.
        new LauncherLockPatternUtils(home).savePassword("secret");
        ShadowActivity.IntentForResult asked = launchLocked(ApplockVerifyBox.class);
        ApplockVerifyBox box = Robolectric.buildActivity(ApplockVerifyBox.class, asked.intent).setup().get();
        EditText password = (EditText) box.findViewById(R.id.unlock_password);

        password.setText("guess");
        box.findViewById(R.id.app_unlock).performClick();
        // A wrong password only shows a toast; the box stays open.
        assertEquals(box.getString(R.string.verify_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(box.isFinishing());

        password.setText("secret");
        box.findViewById(R.id.app_unlock).performClick();
        assertTrue(box.isFinishing());
        // The box's real result code and intent are forwarded, as the system would do.
        shadowOf(home).receiveResult(asked.intent, shadowOf(box).getResultCode(), shadowOf(box).getResultIntent());
        assertEquals(app.getComponent(), shadowOf(home).getNextStartedActivity().getComponent());
    }
}
