package cn.belrotor.launcher2;

/**
 * The activity's lockPatternView is read only when the task runs, so it must be set by then.
 */
final class ClearPatternTask implements Runnable {
    private SetLockPatternActivity activity;

    ClearPatternTask(SetLockPatternActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void run() {
        // Queued on the pattern view after a wrong or too short pattern.
        this.activity.lockPatternView.clearPattern();
    }
}
