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
    boolean lockOn = settings.prefs.getBoolean("applock_switch", false);
    boolean checkStarted = false;
    if (lockOn)
    {
      checkStarted = settings.lockManager.verifyAccess(3, null);
    }
    if (!lockOn || !checkStarted)
      settings.launchAppSelector();
    return false;
  }
}
