package cn.belrotor.launcher2;

import java.util.ArrayList;

/**
 * Posted with the callbacks of that moment. removeItems runs, with true as the flag, only if those
 * same callbacks are still registered.
 */
final class ItemListUpdateRunnable implements Runnable {

	private LoaderTask task;
	private final Callbacks callbacks;
	private final ArrayList items;

	ItemListUpdateRunnable(final LoaderTask task, final Callbacks callbacks, final ArrayList items) {
		this.task = task;
		this.callbacks = callbacks;
		this.items = items;
	}

	@Override
	public final void run() {
		if (callbacks == task.model.callbacks.get()) {
			// Only deliver to the callbacks that are still current.
			callbacks.removeItems(items, true);
		}
	}

}
