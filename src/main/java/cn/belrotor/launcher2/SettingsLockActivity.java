/*
 * Lock-settings screen offering two entries, pattern and password, whose click listeners start the
 * setup flows. A RESULT_OK under request 80 calls startSetLock with lockType. A RESULT_OK under 81
 * shows whether any lock is now on and finishes with RESULT_OK.
 */
package cn.belrotor.launcher2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.Window;
import android.widget.Toast;

import cn.belrotor.launcher2.util.LockPatternHelper;
import cn.belrotor.launcher2.util.LauncherLockPatternUtils;

import mobi.ralvoto.launcher.for21.R;

public class SettingsLockActivity extends PreferenceActivity {

	/**
	 * Filled only while null, so the two names come from the resources at the first onCreate in
	 * the process, in password-then-pattern order.
	 */
	private static String[] lockTypeNames = null;

	/**
	 * The mode handed to startSetLock. It starts at 0 and is package-visible.
	 */
	int lockType = 0;

	private Preference patternPreference;
	private Preference passwordPreference;

	private LockPatternHelper lockManager = null;

	protected final void saveLockType() {
		// Called after the check under request code 80 returns OK.
		lockManager.startSetLock(lockType);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (80 == requestCode
				&& Activity.RESULT_OK == resultCode) {
			this.saveLockType();
		} else if (81 == requestCode
				&& Activity.RESULT_OK == resultCode) {
			// Neither key set: the lock is off (mode 0 is the pattern, not "no lock").
			if (!LauncherLockPatternUtils.isPatternSet() && !LauncherLockPatternUtils.isPasswordSet()) {
				Toast.makeText(this, R.string.lockpattern_toast_setting_off,
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, R.string.lockpattern_toast_setting_on,
						Toast.LENGTH_SHORT).show();
			}
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Requested before super.onCreate and before any preferences add content, because a window
		// feature must be requested before content exists.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		if (lockTypeNames == null) {
			lockTypeNames = new String[] {
					(String) this
							.getText(R.string.lockmode_password),
					(String) this
							.getText(R.string.lockmode_pattern)
			};
		}

		lockManager = new LockPatternHelper(this);

		// Uses the same "home_settings" file as Settings.
		this.getPreferenceManager()
				.setSharedPreferencesName("home_settings");
		addPreferencesFromResource(R.xml.settings_lock_preference);

		patternPreference = findPreference("setlock_pattern");
		passwordPreference = findPreference("setlock_password");
		patternPreference
				.setOnPreferenceClickListener(new PatternSetupClickListener(
						this));
		passwordPreference
				.setOnPreferenceClickListener(new PasswordSetupClickListener(
						this));

	}

	@Override
	protected void onResume() {
		super.onResume();
		ProfilerHelper.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		ProfilerHelper.onPause(this);
	}

}
