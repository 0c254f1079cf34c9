package cn.belrotor.launcher2;

import android.app.AlertDialog;
import android.os.Environment;
import android.preference.Preference;
import android.widget.Toast;

final class BackupExportListener
  implements Preference.OnPreferenceClickListener
{
  BackupExportListener(Settings paramSettings)
  {
    settings = paramSettings;
  }

  final Settings settings;

  /**
   * An existing backup asks before it is overwritten. Otherwise settings_backup is set to 1 and a
   * toast picks its message by whether external storage is mounted, then Settings closes.
   */
  public final boolean onPreferenceClick(Preference paramPreference)
  {
    if (ItemDataBackup.checkBackupExists(".ralvoto_launcher_backup"))
    {
      AlertDialog.Builder localBuilder = new AlertDialog.Builder(settings);
      localBuilder.setTitle(2131427510);
      localBuilder.setMessage(settings.getString(2131427512));
      localBuilder.setPositiveButton(settings.getString(2131427486), new BackupConfirmListener(this));
      localBuilder.setNegativeButton(settings.getString(2131427487), new BackupCancelListener(this));
      AlertDialog localAlertDialog = localBuilder.create();
      localAlertDialog.show();
    }
    else
    {
    	settings.prefs.edit().putString("settings_backup", "1").commit();
      String str = Environment.getExternalStorageState();
      int i = 2131427448;
      if ((str != null) && (str.equals("mounted")))
        i = 2131427447;
      // Gravity 17 is CENTER; duration 1 is LENGTH_LONG.
      Toast localToast = Toast.makeText(settings.getApplicationContext(), i, 1);
      localToast.setGravity(17, 0, 0);
      localToast.show();
      settings.finish();
    }
    return false;
  }
}
