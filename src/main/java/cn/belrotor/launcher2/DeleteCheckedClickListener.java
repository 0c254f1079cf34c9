/*
 * Confirm handler that deletes the backup file for each checked list row, refreshes the backup
 * dates, then dismisses the dialog and repopulates the list.
 */
package cn.belrotor.launcher2;

import android.content.DialogInterface;

final class DeleteCheckedClickListener implements DialogInterface.OnClickListener {
	private DeleteButtonClickListener dialog;

	DeleteCheckedClickListener(DeleteButtonClickListener dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface dlg, int i) {
		// 对已经被选中的
		long[] selectedIds = dialog.activity.getListView().getCheckItemIds();
		// Checked item ids are used directly as backup ids; an empty selection deletes nothing but
		// still refreshes.
		for (int j = 0; j < selectedIds.length; j++) {
			ItemDataBackup.deleteBackupFile(selectedIds[j]);
		}
		ItemDataBackup.listBackupDates();

		dlg.dismiss();
		dialog.activity.populateList();
	}
}
