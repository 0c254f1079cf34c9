/*
 * Handles the restore preference click with one of two dialogs, chosen by whether a backup exists.
 * Without one, a notice offers only OK. With one, a confirmation sends OK to
 * RestoreSettingsClickListener and Cancel to its own dismiss listener. Both paths return false
 * from the click.
 */
package cn.belrotor.launcher2;

import android.app.AlertDialog;
import android.preference.Preference;

import mobi.ralvoto.launcher.for21.R;

final class RestorePreferenceListener
  implements Preference.OnPreferenceClickListener
{
  RestorePreferenceListener(Settings settings)
  {
    this.settings = settings;
  }

  final Settings settings;

  public final boolean onPreferenceClick(Preference preference)
  {
    // Checks the same backup name that BackupExportListener checks.
    if (!ItemDataBackup.checkBackupExists(".ralvoto_launcher_backup"))
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(settings);
      builder.setTitle(R.string.settings_restore_title);
      builder.setMessage(settings.getString(R.string.settings_restore_nobackup_tip) + "!");
      builder.setPositiveButton(settings.getString(R.string.ok), new FirstDismissClickListener(this));
      builder.create().show();
    }
    else
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(settings);
      builder.setTitle(R.string.settings_restore_title);
      builder.setMessage(settings.getString(R.string.settings_restore_check_tip) + "?");
      builder.setPositiveButton(settings.getString(R.string.ok), new RestoreSettingsClickListener(this));
      builder.setNegativeButton(settings.getString(R.string.cancel), new SecondDismissClickListener(this));
      builder.create().show();
    }
    return false;
  }
}
