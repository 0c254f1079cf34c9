package cn.belrotor.launcher2;

import mobi.ralvoto.launcher.for21.R;

/**
 * The modes of SetLockPatternActivity's right footer button: its label and whether it is enabled.
 */
enum ButtonMode
{
  /**
   * Each disabled mode keeps the label of its enabled twin. Only Ok has no disabled form.
   */
  Continue(R.string.lockpattern_continue_button_text, true), ContinueDisabled(R.string.lockpattern_continue_button_text, false), Confirm(R.string.lockpattern_confirm_button_text, true), ConfirmDisabled(R.string.lockpattern_confirm_button_text, false), Ok(R.string.ok, true);

  final int label;
  final boolean enabled;

	private ButtonMode(int paramInt, boolean paramBoolean) {
		label = paramInt;
		enabled = paramBoolean;
	}
}
