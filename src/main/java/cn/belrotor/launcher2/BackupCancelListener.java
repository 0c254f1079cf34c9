/*
 * Negative button of the backup confirmation dialog: it only dismisses the dialog, leaving the
 * preferences and the owner untouched.
 */
package cn.belrotor.launcher2;

import android.content.DialogInterface;

final class BackupCancelListener implements DialogInterface.OnClickListener {

    private BackupExportListener owner;
    BackupCancelListener(BackupExportListener backupExportListener) {
        this.owner = backupExportListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
