package cn.belrotor.launcher2;

import java.util.ArrayList;

final class GuardedFlagRunnable implements Runnable {
    private PackageUpdateTask owner;
    private final Callbacks callback;
    private final ArrayList items;
    private final boolean permanent;

    GuardedFlagRunnable(PackageUpdateTask loaderTask,Callbacks callbacks, ArrayList list, boolean permanent) {
        this.owner = loaderTask;
        this.callback = callbacks;
        this.items = list;
        this.permanent = permanent;
    }

    @Override
    public final void run() {
        // Skipped unless the captured callbacks are still the model's current ones. The permanent flag
        // is passed through to bindAppsRemoved unchanged.
        if (this.callback == this.owner.model.callbacks.get()) {
            this.callback.bindAppsRemoved(this.items, this.permanent);
        }
    }
}
