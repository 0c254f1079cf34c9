/*
 * Delivers an apps-updated list to the captured callbacks, but skips it when the model's current
 * callbacks are no longer that same object, so a replaced receiver gets nothing.
 */
package cn.belrotor.launcher2;

import java.util.ArrayList;

final class GuardedClearRunnable implements Runnable {
    private PackageUpdateTask owner;
    private final Callbacks callback;
    private final ArrayList items;

    GuardedClearRunnable(PackageUpdateTask loaderTask,Callbacks callbacks, ArrayList arrayList) {
        this.owner = loaderTask;
        this.callback = callbacks;
        this.items = arrayList;
    }

    @Override
    public final void run() {
        if (this.callback == this.owner.model.callbacks.get()) {
            this.callback.bindAppsUpdated(this.items);
        }
    }
}
