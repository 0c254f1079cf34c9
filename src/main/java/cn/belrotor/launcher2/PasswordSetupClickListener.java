/*
 * Choosing the password preference sets lockType to 1 and saves it. Returning false leaves the
 * click unhandled, so the preference's own click handling still runs.
 */
package cn.belrotor.launcher2;

import android.preference.Preference;

final class PasswordSetupClickListener implements Preference.OnPreferenceClickListener {
    private SettingsLockActivity activity;

    PasswordSetupClickListener(SettingsLockActivity settingsLockActivity) {
        this.activity = settingsLockActivity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        this.activity.lockType = 1;
        this.activity.saveLockType();
        return false;
    }
}
