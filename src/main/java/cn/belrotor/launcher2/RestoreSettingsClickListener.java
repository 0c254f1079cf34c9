/*
 * Confirm handler that records a restore request by storing 1 under settings_restore in the
 * private home_settings preferences, then dismisses the dialog and finishes the settings activity.
 */
package cn.belrotor.launcher2;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.Context;

final class RestoreSettingsClickListener implements DialogInterface.OnClickListener {
	private RestorePreferenceListener activity;

	RestoreSettingsClickListener(RestorePreferenceListener activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		SharedPreferences prefs = activity.settings.getSharedPreferences("home_settings", Context.MODE_PRIVATE);
		prefs.edit().putLong("settings_restore", 1L).commit();
		dialog.dismiss();
		activity.settings.finish();
	}
}
