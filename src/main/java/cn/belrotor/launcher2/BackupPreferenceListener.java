package cn.belrotor.launcher2;

import android.app.AlertDialog;
import android.preference.Preference;

import mobi.ralvoto.launcher.for21.R;

final class BackupPreferenceListener
  implements Preference.OnPreferenceClickListener
{
  BackupPreferenceListener(Settings paramSettings)
  {
    settings = paramSettings;
  }

  final Settings settings;

  /**
   * If no backup exists, a notice with a single button is shown. Otherwise the user is asked to
   * confirm with OK or Cancel. Returning false leaves default click handling in place.
   */
  public final boolean onPreferenceClick(Preference paramPreference)
  {
    if (!ItemDataBackup.checkBackupExists(".ralvoto_launcher_backup"))
    {
      AlertDialog.Builder localBuilder1 = new AlertDialog.Builder(settings);
      localBuilder1.setTitle(R.string.settings_restore_title);
      localBuilder1.setMessage(settings.getString(R.string.settings_restore_nobackup_tip) + "!");
      localBuilder1.setPositiveButton(settings.getString(R.string.ok), new FirstDismissClickListener(this));
      AlertDialog localAlertDialog1 = localBuilder1.create();
      localAlertDialog1.show();
    }
    else
    {
      AlertDialog.Builder localBuilder2 = new AlertDialog.Builder(settings);
      localBuilder2.setTitle(R.string.settings_restore_title);
      localBuilder2.setMessage(settings.getString(R.string.settings_restore_check_tip) + "?");
      localBuilder2.setPositiveButton(settings.getString(R.string.ok), new RestoreSettingsClickListener(this));
      localBuilder2.setNegativeButton(settings.getString(R.string.cancel), new SecondDismissClickListener(this));
      AlertDialog localAlertDialog2 = localBuilder2.create();
      localAlertDialog2.show();
    }
    return false;
  }
}
