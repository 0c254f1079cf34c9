package cn.belrotor.launcher2;

import android.content.DialogInterface;

final class ResetCancelListener implements DialogInterface.OnClickListener {

    private ConfirmPreferenceListener owner;

    ResetCancelListener(ConfirmPreferenceListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface,
                              int which) {
        // Only dismisses. No reset flag is written.
        dialogInterface.dismiss();
    }
}
