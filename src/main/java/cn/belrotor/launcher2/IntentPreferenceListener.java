package cn.belrotor.launcher2;

import android.preference.Preference;

final class IntentPreferenceListener
  implements Preference.OnPreferenceClickListener
{
  IntentPreferenceListener(Settings paramSettings, Preference paramPreference)
  {
    this.settings = paramSettings;
    this.preference = paramPreference;
  }

  private Settings settings;
  private final Preference preference;

  /**
   * Starts the intent of the preference given at construction, not the one that was clicked.
   */
  public final boolean onPreferenceClick(Preference paramPreference)
  {
    settings.startActivity(this.preference.getIntent());
    return true;
  }
}
