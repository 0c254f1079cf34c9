/*
 * Dialog button handler that only dismisses the dialog it was clicked in; no list or backup data
 * is touched.
 */
package cn.belrotor.launcher2;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	private DeleteButtonClickListener dialog;

	DismissClickListener(DeleteButtonClickListener dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialog2, int i) {
		dialog2.dismiss();
	}
}
