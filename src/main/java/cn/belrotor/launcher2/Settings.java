/*
 * Builds the launcher settings screen on the "home_settings" preference file. It attaches a click
 * listener, and sometimes a target intent, to each preference key. onActivityResult reacts only to
 * RESULT_OK: request 100 finishes the screen, 3 opens the application selector, and 80 opens
 * SettingsLockActivity. onPreferenceTreeClick returns true for every click, so the framework never
 * starts a preference's intent itself; any launch has to come from the attached listeners.
 */
package cn.belrotor.launcher2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import cn.belrotor.launcher2.util.LockPatternHelper;

import mobi.ralvoto.launcher.for21.R;

public class Settings extends PreferenceActivity {

	/**
	 * Built in onCreate with this activity, after the preference keys have been reset.
	 */
	private AppContextHolder contextHolder;

	protected final void launchAppSelector() {
		// The current app-lock switch, false when never set, is forwarded to the selector as its
		// "Enabled" extra.
		boolean enableafter = prefs.getBoolean("applock_switch", false);
		Intent i = new Intent(this, ApplicationSelector.class);
		if (enableafter) {
			i.putExtra("Enabled", true);
		} else {
			i.putExtra("Enabled", false);
		}
		startActivity(i);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK counts: 100 closes settings, 3 opens the app selector, 80 opens the lock
		// settings. Any other code or result is passed to super only.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			finish();
		} else if (3 == requestCode && Activity.RESULT_OK == resultCode) {
			// launch application select view here
			launchAppSelector();
		} else if (80 == requestCode
				&& Activity.RESULT_OK == resultCode) {
			// Launch Settings Lock Activity here.
			Intent i = new Intent(Settings.this, SettingsLockActivity.class);
			startActivity(i);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	LockPatternHelper lockManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		lockManager = new LockPatternHelper(this);

		// The preference manager is set to the same private file as prefs before the XML is
		// inflated, so the preference views read and write the values that this class edits.
		getPreferenceManager().setSharedPreferencesName("home_settings");

		prefs = getSharedPreferences("home_settings", MODE_PRIVATE);

		this.addPreferencesFromResource(R.xml.setttings_preference);

		// Each time the screen is created, these four keys are overwritten: "0" for the two string
		// keys and -1 for the two long keys. Each is committed separately.
		prefs.edit().putString("settings_backup", "0").commit();
		prefs.edit().putLong("settings_restore", -1).commit();
		prefs.edit().putLong("settings_delete", -1).commit();
		prefs.edit().putString("settings_reset", "0").commit();

		Preference sortChoice = this.findPreference("icon_sort");
		sortChoice.setOnPreferenceClickListener(new SortChoiceListener(this));

		contextHolder = new AppContextHolder(this);

		Preference launcherChooser = findPreference("launcher_chooser");
		launcherChooser.setIntent(new Intent(this,
				ClearPreferredLauncher.class));
		launcherChooser
				.setOnPreferenceClickListener(new IntentPreferenceListener(this,
						launcherChooser));

		Preference backup = this.findPreference("settings_backup");
		// A null date means no backup was found, and the summary then shows the no-backup tip
		// after the prefix.
		String backupDate = ItemDataBackup.getBackupDate(".ralvoto_launcher_backup");
		if (backupDate != null) {
			backup.setSummary(getString(R.string.backup_prefix)
					+ backupDate);
		} else {
			backup.setSummary(getString(R.string.backup_prefix)
					+ getString(R.string.settings_store_nobackup_tip));
		}
		backup.setOnPreferenceClickListener(new BackupExportListener(this));

		Preference restore = this.findPreference("settings_restore");
		restore.setOnPreferenceClickListener(new RestorePreferenceListener(this));

		// The backup lists come back with request code 100 (see onActivityResult).
		Preference restoreList = findPreference("settings_restore_list");
		restoreList.setIntent(new Intent(this, SettingsRestoreActivity.class));
		restoreList.setOnPreferenceClickListener(new IntentPreferenceListener(this,
				restoreList));

		Preference delete = findPreference("settings_delete");
		delete.setIntent(new Intent(this, SettingsDeleteActivity.class));
		delete.setOnPreferenceClickListener(new IntentPreferenceListener(this,
				delete));

		Preference reset = this.findPreference("settings_reset");
		reset.setOnPreferenceClickListener(new ResetPreferenceListener(this));

		Preference applock = this.findPreference("applock_chooser");
		// The app-lock entry gets its own listener and no intent.
		applock.setOnPreferenceClickListener(new AppLockPreferenceListener(this));

		Preference about = findPreference("about");
		about.setIntent(new Intent(this, AboutUs.class));
		about.setOnPreferenceClickListener(new IntentPreferenceListener(this, about));
	}

	SharedPreferences prefs;

	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen screen,
			Preference preference) {
		// Returning true marks every click as handled, which stops the framework's default intent
		// launch.
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The profiler calls are paired with the onPause call below.
		ProfilerHelper.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		ProfilerHelper.onPause(this);
	}

}
