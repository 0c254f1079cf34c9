package cn.belrotor.launcher2;

import android.preference.Preference;

final class AppLockPreferenceListener
  implements Preference.OnPreferenceClickListener
{
  AppLockPreferenceListener(Settings paramSettings)
  {
    settings = paramSettings;
  }

  private Settings settings;

  /**
   * Opens the app selector when the lock is off or access is not verified.
   */
  public final boolean onPreferenceClick(Preference paramPreference)
  {
    // verifyAccess runs only with the lock on; it returns true when it started a check.
    boolean lockOn = settings.prefs.getBoolean("applock_switch", false);
    if (!lockOn || !settings.lockManager.verifyAccess(3, null))
      settings.launchAppSelector();
    return false;
  }
}
