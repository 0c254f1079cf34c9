package cn.belrotor.launcher2;

import java.util.ArrayList;

final class GuardedFlagRunnable implements Runnable {
    private PackageUpdateTask owner;
    private final Callbacks callback;
    private final ArrayList items;
    private final boolean flag;

    GuardedFlagRunnable(PackageUpdateTask loaderTask,Callbacks callbacks, ArrayList list, boolean z) {
        this.owner = loaderTask;
        this.callback = callbacks;
        this.items = list;
        this.flag = z;
    }

    @Override
    public final void run() {
        // Skipped unless the captured callbacks are still the model's current ones. The flag is
        // passed through to bindItemsUpdated unchanged.
        if (this.callback == this.owner.model.callbacks.get()) {
            this.callback.bindItemsUpdated(this.items, this.flag);
        }
    }
}
