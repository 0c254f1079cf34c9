/*
 * Drives the lockout countdown on the pattern screen. Each second it shows the lockout header and
 * the remaining seconds, and when time runs out it clears the failure count and returns to the
 * unlock stage.
 */
package cn.belrotor.launcher2;

import android.os.CountDownTimer;

import mobi.ralvoto.launcher.for21.R;

final class LockoutCountDownTimer extends CountDownTimer {
    private VerifyLockPatternActivity activity;

    LockoutCountDownTimer(VerifyLockPatternActivity verifyLockPatternActivity, long millisInFuture) {
        super(millisInFuture, 1000L);
        activity = verifyLockPatternActivity;
    }

    @Override
    public final void onFinish() {
        activity.failedAttempts = 0;
        activity.updateStage(UnlockState.NeedToUnlock);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        activity.headerText.setText(R.string.lockpattern_too_many_failed_confirmation_attempts_header);
        // Integer division truncates, so 29,950 ms left is shown as 29.
        int secondsRemaining = (int) (millisUntilFinished / 1000);
        activity.countdownText.setText(activity.getString(R.string.lockpattern_too_many_failed_confirmation_attempts_footer,
                secondsRemaining));
    }
}
