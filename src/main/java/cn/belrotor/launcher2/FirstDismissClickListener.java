/*
 * Dialog button handler that only closes the dialog, so choosing it leaves every preference
 * unchanged.
 */
package cn.belrotor.launcher2;

import android.content.DialogInterface;

final class FirstDismissClickListener implements DialogInterface.OnClickListener {
	private RestorePreferenceListener activity;

	FirstDismissClickListener(RestorePreferenceListener activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		dialog.dismiss();
	}
}
