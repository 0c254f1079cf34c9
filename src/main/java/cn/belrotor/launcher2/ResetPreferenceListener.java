/*
 * Shows a confirmation dialog for resetting settings; ResetConfirmListener and ResetCancelListener
 * handle the choice, and the click returns false so it is not marked as handled.
 */
package cn.belrotor.launcher2;

import android.app.AlertDialog;
import android.preference.Preference;

import mobi.ralvoto.launcher.for21.R;

final class ResetPreferenceListener
  implements Preference.OnPreferenceClickListener
{
  ResetPreferenceListener(Settings settings)
  {
    this.settings = settings;
  }

  final Settings settings;

  public final boolean onPreferenceClick(Preference preference)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(settings);
    builder.setTitle(R.string.settings_reset_title);
    builder.setMessage(settings.getString(R.string.settings_reset_tip));
    builder.setPositiveButton(settings.getString(R.string.ok), new ResetConfirmListener(this));
    builder.setNegativeButton(settings.getString(R.string.cancel), new ResetCancelListener(this));
    builder.create().show();
    return false;
  }
}
