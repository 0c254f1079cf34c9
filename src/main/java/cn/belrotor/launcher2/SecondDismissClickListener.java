/*
 * Dialog button handler that only dismisses the dialog, so this choice changes no setting.
 */
package cn.belrotor.launcher2;

import android.content.DialogInterface;

final class SecondDismissClickListener implements DialogInterface.OnClickListener {
	private RestorePreferenceListener activity;

	SecondDismissClickListener(RestorePreferenceListener activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		dialog.dismiss();
	}
}
