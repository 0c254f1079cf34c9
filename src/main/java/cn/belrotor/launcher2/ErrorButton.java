package cn.belrotor.launcher2;

enum ErrorButton
{
  /**
   * Each value pairs a string resource with an enabled flag. Gone has no resource (-1).
   */
  Cancel(2131427487, true), CancelDisabled(2131427487, false), Retry(2131427464, true), RetryDisabled(2131427464, false), Gone(-1, false);

  final boolean enabled;
  final int resId;

	private ErrorButton(int paramInt, boolean paramBoolean) {
		resId = paramInt;
		enabled = paramBoolean;
	}
}
