package cn.belrotor.launcher2;

import android.app.AlertDialog;
import android.preference.Preference;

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
    localBuilder.setTitle(2131427523);
    localBuilder.setMessage(settings.getString(2131427525));
    localBuilder.setPositiveButton(settings.getString(2131427486), new ResetConfirmListener(this));
    localBuilder.setNegativeButton(settings.getString(2131427487), new ResetCancelListener(this));
    localBuilder.create().show();
    return false;
  }
}
