/*
 * Robolectric tests that start each shortcut creator activity with an ACTION_CREATE_SHORTCUT
 * intent, the way another app asks for a shortcut. The helper create runs the checks every creator
 * must pass and returns the target intent. Each test then checks only that intent's action and its
 * data or type.
 */
package cn.belrotor.launcher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.Contacts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

/** Each creator is started the way another app asks for a shortcut and must answer with one. */
@RunWith(RobolectricTestRunner.class)
public class CreateShortcutTest {

    /**
     * Only onCreate is run, so a creator passes only if it sets its result and calls finish inside
     * onCreate. Returns the EXTRA_SHORTCUT_INTENT extra, the intent the shortcut launches.
     */
    private Intent create(Class<? extends Activity> creator, String name) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(creator,
                new Intent(Intent.ACTION_CREATE_SHORTCUT));
        Activity activity = controller.create().get();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals(name, result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        // The cast makes an icon extra of another Parcelable type throw instead of passing the
        // null check.
        assertNotNull((Bitmap) result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON));
        return result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
    }

    @Test
    public void dialShortcutOpensTheDialer() {
        Intent target = create(CreateDialShortcut.class, "Dial");
        assertEquals(Intent.ACTION_DIAL, target.getAction());
        // The data is the bare scheme with no number after it.
        assertEquals("tel:", target.getDataString());
    }

    @Test
    public void smsShortcutOpensMessaging() {
        Intent target = create(CreateSmsShortcut.class, "Messaging");
        assertEquals(Intent.ACTION_MAIN, target.getAction());
        assertEquals("vnd.android-dir/mms-sms", target.getType());
    }

    @Test
    public void contactsShortcutViewsThePeopleList() {
        Intent target = create(CreateContactsShortcut.class, "Contacts");
        assertEquals(Intent.ACTION_VIEW, target.getAction());
        assertEquals(Contacts.People.CONTENT_URI, target.getData());
    }

    @Test
    public void browserShortcutViewsTheWebsite() {
        Intent target = create(CreateBrowserShortcut.class, "Browser");
        assertEquals(Intent.ACTION_VIEW, target.getAction());
        // Only the scheme is checked, so any http address passes.
        assertEquals("http", target.getData().getScheme());
    }
}
