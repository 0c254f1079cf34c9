/*
 * Registers two launchable apps with Robolectric's package manager, then opens ApplicationSelector
 * with the lock switch off. It checks that the list and its checkboxes are disabled. It then turns
 * the switch on and answers the lock-type request with RESULT_OK, which must enable them and save
 * the switch in preferences. Finally it checks one app, stops the screen and reads the applock
 * table for that single app.
 */
package cn.belrotor.launcher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import mobi.ralvoto.launcher.for21.R;

/** Choosing the locked apps: the list of launchable apps, the master switch, the applock table. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationSelectorTest {

    @Before
    public void setUp() throws Exception {
        LockTestSupport.freshKeyFiles();
        // External storage is reported as mounted before the selector starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context context = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        // Each app gets a MAIN plus LAUNCHER filter, so it appears in the list. The count of 2
        // below checks this.
        for (String pkg : new String[] {"com.example.mail", "com.example.notes"}) {
            ComponentName app = new ComponentName(pkg, pkg + ".Main");
            pm.addActivityIfNotPresent(app);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(app, filter);
        }
    }

    @Test
    public void switchOnSetsALockAndTheCheckedAppsAreSaved() {
        // The "Enabled" extra of false opens the screen with the switch unchecked, as the next
        // asserts confirm.
        ActivityController<ApplicationSelector> controller = Robolectric.buildActivity(ApplicationSelector.class,
                new Intent().putExtra("Enabled", false)).setup();
        ApplicationSelector selector = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) selector.findViewById(R.id.appListView);
        AppLockToggle toggle = (AppLockToggle) selector.findViewById(R.id.applock_switch);
        assertEquals(2, list.getAdapter().getCount());
        assertFalse(toggle.isChecked());
        assertFalse(list.isEnabled());
        View row = list.getChildAt(0);
        assertEquals("com.example.mail", ((TextView) row.findViewById(R.id.pkg_name)).getText().toString());
        assertFalse(row.findViewById(R.id.app_checkbox).isEnabled());

        // Turning the switch on asks for a lock type first.
        toggle.performClick();
        // Turning the switch on starts SettingsLockActivity for a result rather than flipping the
        // switch at once.
        ShadowActivity.IntentForResult asked = shadowOf(selector).getNextStartedActivityForResult();
        assertEquals(SettingsLockActivity.class.getName(), asked.intent.getComponent().getClassName());
        // RESULT_OK with no data is enough to check the switch, enable the list and checkboxes,
        // and store applock_switch in home_settings.
        shadowOf(selector).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertTrue(toggle.isChecked());
        assertTrue(list.isEnabled());
        assertTrue(row.findViewById(R.id.app_checkbox).isEnabled());
        assertTrue(selector.getSharedPreferences("home_settings", 0).getBoolean("applock_switch", false));

        // Clicking a row toggles its checkbox.
        list.performItemClick(row, 0, 0);
        assertTrue(((CheckBox) row.findViewById(R.id.app_checkbox)).isChecked());
        // Pausing and stopping the screen is what must leave the checked app in the table, as the
        // query below checks.
        controller.pause().stop();

        // Exactly one row is expected, naming the package and the Main activity that was
        // registered for it.
        Cursor c = selector.getContentResolver().query(AppLockContract.CONTENT_URI, null, null, null, null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("com.example.mail", c.getString(c.getColumnIndex("pkgName")));
        assertEquals("com.example.mail.Main", c.getString(c.getColumnIndex("className")));
        c.close();
    }
}
