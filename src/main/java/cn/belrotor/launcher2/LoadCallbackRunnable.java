package cn.belrotor.launcher2;

final class LoadCallbackRunnable implements Runnable {

    private PackageUpdateTask owner;
    private final Callbacks callback;

    LoadCallbackRunnable(PackageUpdateTask loaderTask,Callbacks callbacks) {
        this.owner = loaderTask;
        this.callback = callbacks;
    }

    @Override
    public final void run() {
        // Calls onDateChanged on the captured callbacks with no check against the model's current
        // callbacks.
        this.callback.onDateChanged();
    }
}
