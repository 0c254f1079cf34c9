/*
 * Runnable that hands a list of items to bindApps, but only if the callbacks captured at
 * construction are still the object the model's reference holds when it runs.
 */
package cn.belrotor.launcher2;

import java.util.ArrayList;

final class ItemListBindRunnable implements Runnable {
	private LoaderTask task;
	private final Callbacks callbacks;
	private final ArrayList items;

	ItemListBindRunnable(final LoaderTask task, final Callbacks callbacks, final ArrayList items) {
		this.task = task;
		this.callbacks = callbacks;
		this.items = items;
	}

	@Override
	public final void run() {
		if (this.callbacks == task.model.callbacks.get()) {
			// Ensure that we have a valid Callbacks object.
			// 确定我们调用的时候是存在一个有效的Callbacks对象
			this.callbacks.bindApps(this.items);
		}
	}
}
