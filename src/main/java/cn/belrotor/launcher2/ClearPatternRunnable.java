/*
 * Clears the drawn pattern; VerifyPatternListener cancels it when a new pattern starts or is
 * cleared.
 */
package cn.belrotor.launcher2;

final class ClearPatternRunnable implements Runnable {
    private VerifyLockPatternActivity activity;

    ClearPatternRunnable(VerifyLockPatternActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void run() {
        this.activity.patternView.clearPattern();
    }
}
