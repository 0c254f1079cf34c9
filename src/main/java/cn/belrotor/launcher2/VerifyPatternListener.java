/*
 * Checks each completed lock pattern. A match finishes the activity with RESULT_OK and its
 * resultData, while a miss counts toward a lockout and shows the wrong-pattern stage. Starting or
 * clearing a pattern cancels any pending clear, so it cannot wipe out a new attempt.
 */
package cn.belrotor.launcher2;

import com.android.internal.widget.LockPatternView;

import java.util.List;

import cn.belrotor.launcher2.util.LauncherLockPatternUtils;
import android.app.Activity;

final class VerifyPatternListener implements LockPatternView.OnPatternListener {

    private VerifyLockPatternActivity activity;

    VerifyPatternListener(VerifyLockPatternActivity verifyLockPatternActivity) {
        activity = verifyLockPatternActivity;
    }

    public final void onPatternCellAdded(List pattern) {
    }

    public final void onPatternCleared() {
        activity.patternView.removeCallbacks(activity.clearPatternRunnable);
    }

    public final void onPatternDetected(List pattern) {
        if (LauncherLockPatternUtils.verifyPattern(pattern)) {
            activity.setResult(Activity.RESULT_OK, activity.resultData);
            activity.finish();
        } else {
            // Patterns shorter than three cells do not count as failed attempts
            if (pattern.size() >= 3) {
                activity.failedAttempts++;
                // The fifth counted miss sets a lockout deadline and returns early, skipping the
                // wrong stage and the clear. For example, four earlier misses plus a wrong
                // four-cell pattern bring the count to 5. LockoutCountDownTimer later resets the
                // count.
                if (activity.failedAttempts >= 5) {
                    long deadline = activity.lockUtils.setLockoutAttemptDeadline();
                    activity.handleAttemptLockout(deadline);
                    return;
                }
            }
            activity.updateStage(UnlockState.NeedToUnlockWrong);
            activity.postClearPatternRunnable();
        }
    }

    public final void onPatternStart() {
        activity.patternView.removeCallbacks(activity.clearPatternRunnable);
    }
}
