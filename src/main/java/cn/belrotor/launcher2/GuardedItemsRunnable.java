/*
 * Delivers newly added apps through bindAppsAdded, but only when the captured callbacks are
 * identical (==) to the ones the owner's model currently holds; otherwise the list is dropped.
 */
package cn.belrotor.launcher2;

import java.util.ArrayList;

final class GuardedItemsRunnable implements Runnable {
    private PackageUpdateTask owner;
    private final Callbacks callback;
    private final ArrayList items;

    GuardedItemsRunnable(PackageUpdateTask loaderTask,Callbacks callbacks, ArrayList arrayList) {
        this.owner = loaderTask;
        this.callback = callbacks;
        this.items = arrayList;
    }

    @Override
    public final void run() {
        if (this.callback == this.owner.model.callbacks.get()) {
            this.callback.bindAppsAdded(this.items);
        }
    }
}
