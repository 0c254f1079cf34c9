/*
 * Runs the lock-pattern setup screen as a state machine over UiStage values. setStage applies one
 * stage's texts, buttons, input state and pattern display. The pattern listener, the footer
 * clicks, the key presses and the credential-check result all move the screen between stages. The
 * first accepted pattern is kept in chosenPattern, and the Confirm button saves it through the
 * helper's lock utilities. Stage and pattern are written to the saved-instance bundle, so they
 * survive recreation.
 */
package cn.belrotor.launcher2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.belrotor.launcher2.util.LockPatternHelper;
import com.android.internal.widget.LinearLayoutWithDefaultTouchRecepient;
import com.android.internal.widget.LockPatternUtils;
import com.android.internal.widget.LockPatternView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import mobi.ralvoto.launcher.for21.R;

/*
 * 用于设置锁屏图案时的界面和设置逻辑。 
 * 在设置过程中，采用了状态自动切换的方式进行。 
 */
public class SetLockPatternActivity extends Activity implements View.OnClickListener {

	protected TextView headerText;
	protected LockPatternView lockPatternView;
	protected TextView footerMessage;
	/**
	 * First drawn pattern awaiting confirmation. It is null until set, Retry resets it to null,
	 * and it is restored from the "chosenPattern" bytes when the activity is recreated.
	 */
	protected List chosenPattern = null;
	TextView leftFooterButton;
	TextView rightFooterButton;

	/**
	 * The pattern listener that responds according to a user choosing a new
	 * lock pattern.
	 */
	private LockPatternView.OnPatternListener patternListener = new PatternListener(
			this);

	/**
	 * Created in onCreate. It is used for verifyAccess at start-up and for savePattern when the
	 * user confirms.
	 */
	private LockPatternHelper lockManager;

	/**
	 * Lazily built table from each UiStage ordinal to a fixed case number (1 to 7) for the switch
	 * in setStage. This keeps those cases tied to stage names rather than to the enum's
	 * declaration order.
	 */
	private static int[] stageOrdinalCache = null;

	static private int[] getStageOrdinalMap() {
		if (stageOrdinalCache != null) {
			return stageOrdinalCache;
		}
		int[] mapping = new int[UiStage.values().length];
		mapping[UiStage.Introduction.ordinal()] = 1;
		mapping[UiStage.HelpScreen.ordinal()] = 2;
		mapping[UiStage.ChoiceTooShort.ordinal()] = 3;
		mapping[UiStage.FirstChoiceValid.ordinal()] = 4;
		mapping[UiStage.NeedToConfirm.ordinal()] = 5;
		mapping[UiStage.ConfirmWrong.ordinal()] = 6;
		mapping[UiStage.ChoiceConfirmed.ordinal()] = 7;
		stageOrdinalCache = mapping;
		return mapping;
	}

	/** 变更当前锁屏密码设置的界面UI */
	protected final void setStage(UiStage uiStage) {
		// Stored first, because onClick, onKeyDown and onSaveInstanceState all read this field to
		// decide what a button or key means.
		stage = uiStage;

		// header text, footer text, visibility and
		// enabled state all know about the stage.
		if (uiStage == UiStage.ChoiceTooShort) {
			// This header string is a format string, filled here with the number 4.
			headerText.setText(getResources().getString(uiStage.headerResId,
					4));
		} else {
			headerText.setText(uiStage.headerResId);
		}
		// A footer id of -1 means the stage has no footer, so the old footer text is cleared.
		if (uiStage.footerResId == -1) {
			footerMessage.setText("");
		} else {
			footerMessage.setText(uiStage.footerResId);
		}

		// A Gone left button is hidden. Otherwise its label and enabled flag come from the stage's
		// ErrorButton. The right button is never hidden, only relabelled.
		if (uiStage.leftButton == ErrorButton.Gone) {
			leftFooterButton.setVisibility(View.GONE);
		} else {
			leftFooterButton.setVisibility(View.VISIBLE);
			leftFooterButton.setText(uiStage.leftButton.resId);
			leftFooterButton.setEnabled(uiStage.leftButton.enabled);
		}

		rightFooterButton.setText(uiStage.rightButton.label);
		rightFooterButton.setEnabled(uiStage.rightButton.enabled);

		// same for whether the pattern is enabled
		if (uiStage.inputEnabled) {
			lockPatternView.enableInput();
		} else {
			lockPatternView.disableInput();
		}

		// the rest of the stuff varies enough that it is easier just to handle
		// on a case by case basis.
		lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);

		// Example: HelpScreen maps to 2 and replays demoPattern as an animation. FirstChoiceValid
		// (4) and ChoiceConfirmed (7) have no case, so the drawn pattern stays on screen.
		switch (getStageOrdinalMap()[stage.ordinal()]) {
		case 1:
			lockPatternView.clearPattern();
			break;
		case 2:
			lockPatternView.setPattern(LockPatternView.DisplayMode.Animate, demoPattern);
			break;
		case 3:
			lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
			postClearPatternDelayed();
			break;
		case 5:
			lockPatternView.clearPattern();
			break;
		case 6:
			lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
			postClearPatternDelayed();
			break;
		}

	}

	private void postClearPatternDelayed() {
		// they made a mistake, so clear the display so they can try again.
		lockPatternView.removeCallbacks(clearPatternTask);
		lockPatternView.postDelayed(clearPatternTask, 2000L);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		// Request code 80 is the one passed to verifyAccess in onCreate. After this check the
		// screen always goes to Introduction.
		case 80:
			if (resultCode != Activity.RESULT_OK) {
				// If the request was canceled, then we finish the preference
				// activity.
				setResult(Activity.RESULT_OK);
				finish();
			}
			setStage(UiStage.Introduction);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// The left button is only valid as Retry, which drops the first pattern and starts over,
		// or as Cancel. Any other mode throws, because a Gone button should never be clickable.
		if (v == leftFooterButton) {
			if (stage.leftButton == ErrorButton.Retry) {
				chosenPattern = null;
				lockPatternView.clearPattern();
				setStage(UiStage.Introduction);
			} else if (stage.leftButton == ErrorButton.Cancel) {
				setResult(Activity.RESULT_CANCELED);
				finish();
			} else {
				throw new IllegalStateException(
						"left footer button pressed, but stage of " + stage
								+ " doesn't make sense");
			}
		} else if (v == rightFooterButton) {
			// Each right-button mode is legal in exactly one stage, and a mismatch throws.
			// Continue advances from FirstChoiceValid, Confirm saves from ChoiceConfirmed, and Ok
			// leaves HelpScreen.
			if (stage.rightButton == ButtonMode.Continue) {
				if (stage != UiStage.FirstChoiceValid) {
					throw new IllegalStateException(
							"expected ui stage " + UiStage.FirstChoiceValid
									+ " when button is " + ButtonMode.Continue);
				}
				setStage(UiStage.NeedToConfirm);
			} else if (stage.rightButton == ButtonMode.Confirm) {
				if (stage != UiStage.ChoiceConfirmed) {
					throw new IllegalStateException(
							"expected ui stage " + UiStage.ChoiceConfirmed
									+ " when button is " + ButtonMode.Confirm);
				}
				// The boolean returned by savePattern alone decides whether the caller receives OK
				// or CANCELED.
				boolean result = lockManager.getLockUtils().savePattern(chosenPattern);
				if (result)
					setResult(Activity.RESULT_OK);
				else
					setResult(Activity.RESULT_CANCELED);
				finish();
			} else if (stage.rightButton == ButtonMode.Ok) {
				if (stage != UiStage.HelpScreen) {
					throw new IllegalStateException(
							"Help screen is only mode with ok button, but "
									+ "stage is " + stage);
				}
				lockPatternView.clearPattern();
				lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
				setStage(UiStage.Introduction);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		lockManager = new LockPatternHelper(this);

		// A window feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.choose_lock_pattern);
		headerText = (TextView) findViewById(R.id.headerText);
		lockPatternView = (LockPatternView) findViewById(R.id.lockPattern);
		lockPatternView.setOnPatternListener(patternListener);
		lockPatternView.setHapticFeedbackEnabled(true);

		footerMessage = (TextView) findViewById(R.id.footerText);
		leftFooterButton = (TextView) findViewById(R.id.footerLeftButton);
		rightFooterButton = (TextView) findViewById(R.id.footerRightButton);

		leftFooterButton.setOnClickListener(this);
		rightFooterButton.setOnClickListener(this);

		final LinearLayoutWithDefaultTouchRecepient topLayout = (LinearLayoutWithDefaultTouchRecepient) findViewById(R.id.topLayout);

		// Touches that land on the surrounding layout are routed to the pattern view as its
		// default recipient.
		topLayout.setDefaultTouchRecepient(lockPatternView);
		Intent intent = getIntent();
		// A missing extra defaults to true, so a plain launch asks for existing credentials first.
		boolean confirm = intent.getBooleanExtra("confirm_credentials", true);

		if (savedInstanceState == null) {

			if (confirm) {
				// The screen shows NeedToConfirm while the check runs. A false return from
				// verifyAccess falls straight back to Introduction. Otherwise onActivityResult
				// with code 80 moves the stage on.
				setStage(UiStage.NeedToConfirm);
				boolean confirmSucces = lockManager.verifyAccess(80, null);
				if (!confirmSucces)
					setStage(UiStage.Introduction);
			} else {
				setStage(UiStage.Introduction);
			}

		} else {
			// restore from previous state
			final byte[] patternBytes = savedInstanceState
					.getByteArray("chosenPattern");
			if (patternBytes != null) {
				chosenPattern = LockPatternUtils.byteArrayToPattern(patternBytes);
			}
			// Restores by ordinal, matching the int written in onSaveInstanceState. Reordering
			// UiStage would therefore change which stage a saved state maps to.
			setStage(UiStage.values()[savedInstanceState.getInt("uiStage")]);
		}
	}

	/**
	 * Four cells, drawn as an animation on the HelpScreen stage (case 2 in setStage).
	 */
	private final List demoPattern = Collections.unmodifiableList(Arrays
			.asList(LockPatternView.Cell.of(0, 0),
					LockPatternView.Cell.of(0, 1),
					LockPatternView.Cell.of(1, 1),
					LockPatternView.Cell.of(2, 1)));

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back press, not auto-repeats, leaves the help screen. Menu opens help
		// only from Introduction. All other keys get default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
				&& stage == UiStage.HelpScreen) {
			setStage(UiStage.Introduction);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU && stage == UiStage.Introduction) {
			setStage(UiStage.HelpScreen);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("uiStage", stage.ordinal());
		// The pattern is written only when one exists, so a restore without the key leaves
		// chosenPattern null.
		if (chosenPattern != null) {
			outState.putByteArray("chosenPattern",
					LockPatternUtils.patternToByteArray(chosenPattern));
		}

	}

	UiStage stage = UiStage.Introduction;

	/**
	 * Shared runnable, so postClearPatternDelayed can cancel the previous post of the same
	 * instance.
	 */
	Runnable clearPatternTask = new ClearPatternTask(this);
}
