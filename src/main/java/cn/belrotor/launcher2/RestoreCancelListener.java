/*
 * Cancel button of the restore dialog: dismissing writes no preference and sets no result, so the
 * restore activity stays open.
 */
package cn.belrotor.launcher2;

import android.content.DialogInterface;

final class RestoreCancelListener implements DialogInterface.OnClickListener {
    private SettingsRestoreActivity activity;

    RestoreCancelListener(SettingsRestoreActivity settingsRestoreActivity) {
        this.activity = settingsRestoreActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
