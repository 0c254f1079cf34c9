/*
 * Confirming a restore stores the chosen timestamp under settings_restore in the private
 * home_settings preferences. It then closes the dialog and finishes the activity with RESULT_OK.
 */
package cn.belrotor.launcher2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.app.Activity;

final class RestoreConfirmListener implements DialogInterface.OnClickListener {

    private SettingsRestoreActivity activity;
    private final long timestamp;

    RestoreConfirmListener(SettingsRestoreActivity settingsRestoreActivity, long timestamp) {
        this.activity = settingsRestoreActivity;
        this.timestamp = timestamp;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        SharedPreferences sharedPreferences = this.activity.getSharedPreferences("home_settings", Context.MODE_PRIVATE);
        // commit writes synchronously, so the timestamp is stored before the result reaches the
        // caller.
        sharedPreferences.edit().putLong("settings_restore", this.timestamp).commit();

        dialogInterface.dismiss();
        this.activity.setResult(Activity.RESULT_OK, null);
        this.activity.finish();

    }
}
