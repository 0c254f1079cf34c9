package cn.belrotor.launcher2;

import android.content.SharedPreferences;
import android.preference.Preference;

import cn.belrotor.launcher2.util.LockPatternHelper;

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
    SharedPreferences localSharedPreferences = settings.prefs;
    boolean bool1 = localSharedPreferences.getBoolean("applock_switch", false);
    boolean bool2 = false;
    if (bool1)
    {
      LockPatternHelper localLockManager = settings.lockManager;
      int i = 3;
      bool2 = localLockManager.verifyAccess(i, null);
    }
    if ((!bool1) || (bool1 && !bool2))
      settings.launchAppSelector();
    return false;
  }
}
