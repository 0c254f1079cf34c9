/*
 * Handles the backup preference click. If a backup already exists, a dialog asks whether to
 * overwrite it, with OK and Cancel going to their own listeners. Otherwise settings_backup is
 * stored as "1", a centered toast tells whether external storage is mounted, and the settings
 * screen closes.
 */
package cn.belrotor.launcher2;

import android.app.AlertDialog;
import android.os.Environment;
import android.preference.Preference;
import android.widget.Toast;
import android.view.Gravity;

import mobi.ralvoto.launcher.for21.R;

final class BackupExportListener
  implements Preference.OnPreferenceClickListener
{
  BackupExportListener(Settings settings)
  {
    this.settings = settings;
  }

  final Settings settings;

  public final boolean onPreferenceClick(Preference preference)
  {
    if (ItemDataBackup.checkBackupExists(".ralvoto_launcher_backup"))
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(settings);
      builder.setTitle(R.string.settings_backup_title);
      builder.setMessage(settings.getString(R.string.settings_store_overlap_tip));
      builder.setPositiveButton(settings.getString(R.string.ok), new BackupConfirmListener(this));
      builder.setNegativeButton(settings.getString(R.string.cancel), new BackupCancelListener(this));
      builder.create().show();
    }
    else
    {
    	// The flag is saved before the storage check, so it is written even when the toast then
    	// reports a storage error.
    	settings.prefs.edit().putString("settings_backup", "1").commit();
      String str = Environment.getExternalStorageState();
      int i = R.string.backup_sd_error;
      if ((str != null) && (str.equals(Environment.MEDIA_MOUNTED)))
        i = R.string.backup_prompt;
      Toast toast = Toast.makeText(settings.getApplicationContext(), i, Toast.LENGTH_LONG);
      toast.setGravity(Gravity.CENTER, 0, 0);
      toast.show();
      settings.finish();
    }
    return false;
  }
}
