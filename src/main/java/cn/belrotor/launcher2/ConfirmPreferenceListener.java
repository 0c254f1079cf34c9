package cn.belrotor.launcher2;

import android.app.AlertDialog;
import android.preference.Preference;

import mobi.ralvoto.launcher.for21.R;

final class ConfirmPreferenceListener
  implements Preference.OnPreferenceClickListener
{
  ConfirmPreferenceListener(Settings paramSettings)
  {
    settings = paramSettings;
  }

  final Settings settings;

  /**
   * Asks for confirmation; the outcome is handled by the positive and negative listeners.
   */
  public final boolean onPreferenceClick(Preference paramPreference)
  {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(settings);
    localBuilder.setTitle(R.string.settings_reset_title);
    localBuilder.setMessage(settings.getString(R.string.settings_reset_tip));
    localBuilder.setPositiveButton(settings.getString(R.string.ok), new ResetConfirmListener(this));
    localBuilder.setNegativeButton(settings.getString(R.string.cancel), new ResetCancelListener(this));
    localBuilder.create().show();
    return false;
  }
}
