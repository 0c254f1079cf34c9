/*
 * Opens the Settings preference screen and works each entry by key. It checks what each entry
 * writes to the private home_settings preferences and which files in the external
 * .espierlauncher/backups directory it reads or deletes. Backup and reset leave the strings "0" or
 * "1", restore leaves a long. Dialogs are answered through their buttons with the main looper
 * drained. List screens started for a result are built from the captured intent, so each round
 * trip runs inside one test.
 */
package cn.belrotor.launcher2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import mobi.ralvoto.launcher.for21.R;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Settings screen: its entries, and the flags and files each one leaves for the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Every key the screen must show with a non-empty title and summary.
     */
    private static final String[] KEYS = {"icon_sort", "launcher_chooser", "settings_backup",
            "settings_restore", "settings_restore_list", "settings_delete", "settings_reset",
            "applock_chooser"};

    private static Settings open() {
        // A new activity on each call, so a summary built when the screen opens reflects files
        // written since the last open.
        return Robolectric.buildActivity(Settings.class).setup().get();
    }

    private static void click(Settings settings, String key) {
        // Runs the preference's click as the screen would, passing the screen as its parent.
        settings.findPreference(key).performClick(settings.getPreferenceScreen());
    }

    private static SharedPreferences prefs(Context context) {
        // The file where the entries leave their flags.
        return context.getSharedPreferences("home_settings", Context.MODE_PRIVATE);
    }

    private static File backups() {
        return new File(Environment.getExternalStorageDirectory(), ".espierlauncher/backups");
    }

    /**
     * Writes a minimal backup with a chosen modification time, creating the directory first; that
     * time is what the screens show as the backup's date.
     */
    private static File writeBackup(String name, long modified) throws Exception {
        File file = new File(backups(), name);
        file.getParentFile().mkdirs();
        FileWriter out = new FileWriter(file);
        out.write("<dataBackup/>");
        out.close();
        file.setLastModified(modified);
        return file;
    }

    private static String date(long time) {
        // The same format the screens are expected to print, so shown and expected dates compare
        // as plain strings.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.sql.Date(time));
    }

    private static AlertDialog dialog() {
        // The latest dialog from any activity in the test, which is how a list screen's dialog is
        // reached too.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses a button of the latest dialog; its listener runs from the main looper. */
    private static void press(int which) {
        dialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void everyEntryShowsTitleAndSummaryAndBackupItsDate() throws Exception {
        Settings settings = open();
        for (String key : KEYS) {
            assertTrue(key, settings.findPreference(key).getTitle().length() > 0);
            assertTrue(key, settings.findPreference(key).getSummary().length() > 0);
        }
        // With no backup file present the summary reads never.
        assertEquals("Last backup: never", settings.findPreference("settings_backup").getSummary());

        long time = 1700000000000L;
        // The file name the backup entry looks for; only a freshly opened screen shows its
        // modified time.
        writeBackup(".ralvoto_launcher_backup", time);
        assertEquals("Last backup: " + date(time), open().findPreference("settings_backup").getSummary());
    }

    @Test
    public void iconOrderListsTheOrdersAndSavesTheChoice() {
        Settings settings = open();
        click(settings, "icon_sort");
        assertArrayEquals(settings.getResources().getStringArray(R.array.settings_layout_item),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
        // Choosing item 2 stores the string "2" under icon_sort, the position rather than its
        // label, and the screen closes.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("2", prefs(settings).getString("icon_sort", null));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void backupWithoutOneSetsTheFlagAndSaysTheStorageIsThere() {
        // Mounted storage and no earlier backup: the flag is set at once, with no dialog.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Settings settings = open();
        click(settings, "settings_backup");
        assertEquals("1", prefs(settings).getString("settings_backup", null));
        assertEquals(settings.getString(R.string.backup_prompt), ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void backupOverAnOldOneAsksFirstAndSaysTheStorageIsMissing() throws Exception {
        writeBackup(".ralvoto_launcher_backup", 1700000000000L);
        // An existing backup brings an overwrite dialog first; the flag stays "0" until Positive,
        // and with storage removed the SD error toast follows the flag.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Settings settings = open();
        click(settings, "settings_backup");
        assertEquals("0", prefs(settings).getString("settings_backup", null));
        assertEquals(settings.getString(R.string.settings_store_overlap_tip),
                shadowOf(dialog()).getMessage().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("1", prefs(settings).getString("settings_backup", null));
        assertEquals(settings.getString(R.string.backup_sd_error), ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void restoreSaysWhenThereIsNoBackupElseSetsTheFlag() throws Exception {
        Settings settings = open();
        click(settings, "settings_restore");
        // The no-backup message is expected with a "!" appended to the string resource.
        assertEquals(settings.getString(R.string.settings_restore_nobackup_tip) + "!",
                shadowOf(dialog()).getMessage().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        // With no backup, Positive stores -1 and leaves Settings open.
        assertEquals(-1L, prefs(settings).getLong("settings_restore", 0));
        assertFalse(settings.isFinishing());

        writeBackup(".ralvoto_launcher_backup", 1700000000000L);
        click(settings, "settings_restore");
        press(DialogInterface.BUTTON_POSITIVE);
        // Once a backup exists, Positive stores a non-negative value and the screen closes.
        assertTrue(prefs(settings).getLong("settings_restore", -1) >= 0);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void restoreListRestoresTheChosenBackupAndClosesSettings() throws Exception {
        long time = 1700000000000L;
        writeBackup(".ralvoto_launcher_backup", time);
        Settings settings = open();
        click(settings, "settings_restore_list");
        ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        // The restore list is started for a result, with request code 100.
        assertEquals(100, started.requestCode);
        assertEquals(SettingsRestoreActivity.class.getName(), started.intent.getComponent().getClassName());

        SettingsRestoreActivity list = Robolectric.buildActivity(SettingsRestoreActivity.class,
                started.intent).setup().get();
        ListView view = list.getListView();
        // One backup file gives one row.
        assertEquals(1, view.getCount());
        view.performItemClick(view.getAdapter().getView(0, null, view), 0, 0);
        // The confirm dialog names the backup by its modified time.
        assertTrue(shadowOf(dialog()).getMessage().toString().contains(date(time)));
        press(DialogInterface.BUTTON_POSITIVE);
        // Restoring from the list stores 0 under settings_restore, unlike the -1 left when there
        // is nothing to restore.
        assertEquals(0L, prefs(list).getLong("settings_restore", -1));
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertTrue(list.isFinishing());

        // Settings closes too once the list's RESULT_OK is delivered back.
        shadowOf(settings).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void deleteListDeletesTheCheckedBackupsAfterConfirming() throws Exception {
        File backup = writeBackup(".ralvoto_launcher_backup", 1700000000000L);
        // A newer file that is no backup: first in the directory, but not on screen.
        File other = writeBackup(".notes.xml", 1800000000000L);
        Settings settings = open();
        click(settings, "settings_delete");
        ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(SettingsDeleteActivity.class.getName(), started.intent.getComponent().getClassName());

        SettingsDeleteActivity list = Robolectric.buildActivity(SettingsDeleteActivity.class,
                started.intent).setup().get();
        ListView view = list.getListView();
        assertEquals(1, view.getCount());
        // The row text is the backup's modified time in the same format as date().
        assertEquals(date(backup.lastModified()), view.getItemAtPosition(0));
        view.setItemChecked(0, true);
        list.findViewById(R.id.backup_delete).performClick();
        assertEquals(list.getString(R.string.settings_remove_confirm), shadowOf(dialog()).getMessage().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        // Only the checked backup is deleted; the other file in the directory survives, and the
        // list is rebuilt empty.
        assertFalse(backup.exists());
        assertTrue(other.exists());
        assertEquals(0, list.getListView().getCount());
    }

    @Test
    public void resetAsksThenSetsTheFlag() {
        Settings settings = open();
        click(settings, "settings_reset");
        assertEquals(settings.getString(R.string.settings_reset_tip), shadowOf(dialog()).getMessage().toString());
        // Negative leaves "0" stored and the screen open; only Positive writes "1" and closes.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("0", prefs(settings).getString("settings_reset", null));
        assertFalse(settings.isFinishing());

        click(settings, "settings_reset");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("1", prefs(settings).getString("settings_reset", null));
        assertTrue(settings.isFinishing());
    }
}
