/*
 * Button states pairing a string resource id with an enabled flag; Gone uses -1 as its id and is
 * disabled.
 */
package cn.belrotor.launcher2;

import mobi.ralvoto.launcher.for21.R;

enum ErrorButton
{
  Cancel(R.string.cancel, true), CancelDisabled(R.string.cancel, false), Retry(R.string.lockpattern_retry_button_text, true), RetryDisabled(R.string.lockpattern_retry_button_text, false), Gone(-1, false);

  final boolean enabled;
  final int resId;

	private ErrorButton(int paramInt, boolean paramBoolean) {
		resId = paramInt;
		enabled = paramBoolean;
	}
}
