package cn.belrotor.launcher2;

/**
 * The modes of SetLockPatternActivity's right footer button: its label and whether it is enabled.
 */
enum ButtonMode
{
  Continue(2131427465, true), ContinueDisabled(2131427465, false), Confirm(2131427466, true), ConfirmDisabled(2131427466, false), Ok(2131427486, true);

  final int label;
  final boolean enabled;

	private ButtonMode(int paramInt, boolean paramBoolean) {
		label = paramInt;
		enabled = paramBoolean;
	}
}
