/*
 * Negative button of the reset confirmation: it only dismisses the dialog, leaving the
 * settings_reset preference and the settings screen unchanged.
 */
package cn.belrotor.launcher2;

import android.content.DialogInterface;

final class ResetCancelListener implements DialogInterface.OnClickListener {

    private ResetPreferenceListener owner;

    ResetCancelListener(ResetPreferenceListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface,
                              int which) {
        dialogInterface.dismiss();
    }
}
