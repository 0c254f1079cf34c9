/*
 * Positive button of the backup dialog: it records the request as the string "1" under
 * settings_backup, tells the user whether external storage is mounted, and closes the settings
 * screen.
 */
package cn.belrotor.launcher2;

import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Toast;
import android.view.Gravity;

import mobi.ralvoto.launcher.for21.R;

final class BackupConfirmListener implements DialogInterface.OnClickListener {
    private BackupExportListener owner;
    BackupConfirmListener(BackupExportListener backupExportListener) {
        owner = backupExportListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.settings.prefs.edit().putString("settings_backup", "1").commit();

        String str = Environment.getExternalStorageState();
        // A null state counts as not mounted and selects the SD error message.
        int msgId = (str != null && str.equals(Environment.MEDIA_MOUNTED)) ? R.string.backup_prompt : R.string.backup_sd_error;
        Toast toast = Toast.makeText(owner.settings.getApplicationContext(), msgId, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

        owner.settings.finish();
    }
}
