/*
 * Holds, for each stage of choosing a lock pattern, the header text, the two footer buttons'
 * modes, an optional footer text and whether drawing is allowed. Each constant fixes these values
 * once at class load, and the fields are only read afterwards.
 */
package cn.belrotor.launcher2;

import mobi.ralvoto.launcher.for21.R;

/**
 * The stages of choosing a lock pattern in SetLockPatternActivity: header, footer (-1 for none),
 * the footer buttons' modes and whether the pattern view takes input.
 */
enum UiStage {
	/**
	 * Introduction is the only stage with a footer string; every other stage passes -1.
	 */
	Introduction(R.string.lockpattern_recording_intro_header, ErrorButton.Cancel, ButtonMode.ContinueDisabled,
			R.string.lockpattern_recording_intro_footer, true),
	/**
	 * The help stage hides the left button and blocks drawing while the help text is shown.
	 */
	HelpScreen(R.string.lockpattern_settings_help_how_to_record, ErrorButton.Gone, ButtonMode.Ok, -1, false),
	ChoiceTooShort(R.string.lockpattern_recording_incorrect_too_short, ErrorButton.Retry, ButtonMode.ContinueDisabled,
			-1, true),
	FirstChoiceValid(R.string.lockpattern_pattern_entered_header, ErrorButton.Retry, ButtonMode.Continue, -1, false),
	/**
	 * While confirming, both buttons are in disabled modes, but drawing stays enabled.
	 */
	NeedToConfirm(R.string.lockpattern_need_to_confirm, ErrorButton.CancelDisabled, ButtonMode.ConfirmDisabled,
			-1, true),
	ConfirmWrong(R.string.lockpattern_need_to_unlock_wrong, ErrorButton.Cancel, ButtonMode.ConfirmDisabled, -1, true),
	ChoiceConfirmed(R.string.lockpattern_pattern_confirmed_header, ErrorButton.Cancel, ButtonMode.Confirm, -1, false);

	final int headerResId;
	final ErrorButton leftButton;
	final ButtonMode rightButton;
	final int footerResId;
	final boolean inputEnabled;

	/**
	 * The arguments run header, left button, right button, footer, input, which is the order each
	 * constant above follows.
	 */
	private UiStage(int headerResId, ErrorButton leftButton, ButtonMode rightButton, int footerResId,
			boolean inputEnabled) {
		this.headerResId = headerResId;
		this.leftButton = leftButton;
		this.rightButton = rightButton;
		this.footerResId = footerResId;
		this.inputEnabled = inputEnabled;
	}
}
