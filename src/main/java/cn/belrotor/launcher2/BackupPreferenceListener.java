package cn.belrotor.launcher2;

import android.app.AlertDialog;
import android.preference.Preference;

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
      localBuilder1.setTitle(2131427515);
      localBuilder1.setMessage(settings.getString(2131427518) + "!");
      localBuilder1.setPositiveButton(settings.getString(2131427486), new FirstDismissClickListener(this));
      AlertDialog localAlertDialog1 = localBuilder1.create();
      localAlertDialog1.show();
    }
    else
    {
      AlertDialog.Builder localBuilder2 = new AlertDialog.Builder(settings);
      localBuilder2.setTitle(2131427515);
      localBuilder2.setMessage(settings.getString(2131427517) + "?");
      localBuilder2.setPositiveButton(settings.getString(2131427486), new RestoreSettingsClickListener(this));
      localBuilder2.setNegativeButton(settings.getString(2131427487), new SecondDismissClickListener(this));
      AlertDialog localAlertDialog2 = localBuilder2.create();
      localAlertDialog2.show();
    }
    return false;
  }
}
