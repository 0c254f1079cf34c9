package cn.belrotor.launcher2;

import java.util.ArrayList;

/**
 * Posted with the callbacks of that moment. updateItems runs, with true as the flag, only if those
 * same callbacks are still registered.
 */
final class ItemListUpdateRunnable implements Runnable {

	private LoaderTask model;
	private final Callbacks callbacks;
	private final ArrayList items;

	ItemListUpdateRunnable(final LoaderTask model, final Callbacks callbacks, final ArrayList items) {
		this.model = model;
		this.callbacks = callbacks;
		this.items = items;
	}

	@Override
	public final void run() {
		if (callbacks == model.model.callbacks.get()) {
			// Only deliver to the callbacks that are still current.
			callbacks.updateItems(items, true);
		}
	}

}
