/*
 * Confirming the reset stores the string "1" under settings_reset with a synchronous commit, then
 * finishes the settings screen; the reset itself is not carried out here.
 */
package cn.belrotor.launcher2;

import android.content.DialogInterface;

final class ResetConfirmListener implements DialogInterface.OnClickListener {
    private ResetPreferenceListener owner;
    ResetConfirmListener(ResetPreferenceListener confirmPreferenceListener) {
        this.owner = confirmPreferenceListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        owner.settings.prefs.edit().putString("settings_reset", "1").commit();

        owner.settings.finish();
    }
}
