/*
 * Asks for the saved lock pattern and locks drawing until a deadline from LauncherLockPatternUtils
 * has passed. The pattern listener, the clear runnable and the countdown timer are each built with
 * this activity. They call back into updateStage, handleAttemptLockout and
 * postClearPatternRunnable and read the package-visible fields. onResume rechecks the deadline
 * each time the screen returns. onPause stops any running countdown, so the next onResume rebuilds
 * it from the stored deadline.
 */
package cn.belrotor.launcher2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.Window;
import android.widget.TextView;

import cn.belrotor.launcher2.util.LauncherLockPatternUtils;
import com.android.internal.widget.LinearLayoutWithDefaultTouchRecepient;
import com.android.internal.widget.LockPatternView;

import mobi.ralvoto.launcher.for21.R;

/*
 * 解锁时输入锁屏图案的界面。
 * The right pattern ends it with RESULT_OK and the starting intent (its "appIntent" goes back to
 * the caller); Back ends it with RESULT_CANCELED.
 */
public class VerifyLockPatternActivity extends Activity {

	/**
	 * These fields are package-visible so the helper objects built with this can read and change
	 * them.
	 */
	LockPatternView patternView;
	TextView headerText;
	/** The footer line; it also shows the lockout countdown. */
	TextView countdownText;
	LauncherLockPatternUtils lockUtils;
	Intent resultData;
	/**
	 * Restored from the saved state in onCreate, and reset to 0 in onResume once a lockout has run
	 * out.
	 */
	int failedAttempts = 0;
	Runnable clearPatternRunnable = new ClearPatternRunnable(this);

	private CharSequence header;
	private CharSequence footer;
	/**
	 * Non-null only while a lockout countdown runs in the foreground.
	 */
	private CountDownTimer countdownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The key file paths are set up by the first LauncherLockPatternUtils instance.
		lockUtils = new LauncherLockPatternUtils(this);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.confirm_lock_pattern);
		headerText = (TextView) findViewById(R.id.headerText);
		patternView = (LockPatternView) findViewById(R.id.lockPattern);
		countdownText = (TextView) findViewById(R.id.footerText);
		// The listener is what reacts to finished patterns; this class only sets texts and view
		// states for it.
		patternView.setOnPatternListener(new VerifyPatternListener(this));
		patternView.setHapticFeedbackEnabled(true);

		final LinearLayoutWithDefaultTouchRecepient topLayout = (LinearLayoutWithDefaultTouchRecepient) findViewById(R.id.topLayout);
		// Touches that land elsewhere in the top layout are routed to the pattern view.
		topLayout.setDefaultTouchRecepient(patternView);

		Intent intent = getIntent();
		// Either extra may be absent, in which case it is null, and updateStage falls back to the
		// built-in unlock strings.
		header = intent.getCharSequenceExtra("com.android.settings.ConfirmLockPattern.header");
		footer = intent.getCharSequenceExtra("com.android.settings.ConfirmLockPattern.footer");
		resultData = intent;

		if (savedInstanceState != null) {
			failedAttempts = savedInstanceState.getInt("failedAttempts");
		}
		// Starts unlocked. onResume runs after this and switches to the lockout stage if a
		// deadline is stored.
		updateStage(UnlockState.NeedToUnlock);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ProfilerHelper.onResume(this);
		// A value of 0 means no lockout is stored. Any other value is taken as an elapsed-realtime
		// deadline.
		long deadline = lockUtils.getLockoutAttemptDeadline();
		if (deadline != 0) {
			handleAttemptLockout(deadline);
		} else if (!patternView.isEnabled()) {
			// The lockout ended while the countdown was stopped.
			failedAttempts = 0;
			updateStage(UnlockState.NeedToUnlock);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		ProfilerHelper.onPause(this);
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("failedAttempts", failedAttempts);
	}

	/**
	 * LockedOut changes no text, so the header and footer keep whatever was last set.
	 */
	final void updateStage(UnlockState stage) {
		switch (stage) {
		case NeedToUnlock:
			headerText.setText(header != null ? header : getText(R.string.lockpattern_need_to_unlock));
			countdownText.setText(footer != null ? footer : getText(R.string.lockpattern_need_to_unlock_footer));
			patternView.setEnabled(true);
			patternView.enableInput();
			break;
		case NeedToUnlockWrong:
			headerText.setText(R.string.lockpattern_need_to_unlock_wrong);
			countdownText.setText(R.string.lockpattern_need_to_unlock_wrong_footer);
			patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
			patternView.setEnabled(true);
			patternView.enableInput();
			break;
		case LockedOut:
			patternView.clearPattern();
			// enabled = false means: disable input, and have the appearance of being disabled.
			patternView.setEnabled(false);
			break;
		}
	}

	final void handleAttemptLockout(long deadline) {
		updateStage(UnlockState.LockedOut);
		// The countdown length is the deadline minus now. For example, a deadline 30000 ms after
		// the current elapsed realtime gives a 30000 ms timer.
		countdownTimer = new LockoutCountDownTimer(this, deadline - SystemClock.elapsedRealtime()).start();
	}

	/**
	 * Removing the pending runnable first means repeated calls leave only one clear, two seconds
	 * after the latest call.
	 */
	final void postClearPatternRunnable() {
		patternView.removeCallbacks(clearPatternRunnable);
		patternView.postDelayed(clearPatternRunnable, 2000L);
	}
}
