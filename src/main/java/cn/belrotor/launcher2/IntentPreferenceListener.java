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
   * Starts the intent of the preference given at construction, not the one that was clicked, for
   * request code 100: a screen that ends with RESULT_OK closes Settings too.
   */
  public final boolean onPreferenceClick(Preference paramPreference)
  {
    settings.startActivityForResult(this.preference.getIntent(), 100);
    return true;
  }
}
