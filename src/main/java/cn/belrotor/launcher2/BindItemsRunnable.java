/*
 * Binds one slice of the model's workspaceItems, from start up to start+count. It does so only
 * while getCurrentCallbacks still returns callbacks for the ones it was created with.
 */
package cn.belrotor.launcher2;

/**
 * Binds count workspace items from start.
 */
final class BindItemsRunnable implements Runnable {
	private final LoaderTask task;
	private final Callbacks callbacks;
	private final int start;
	private final int count;

	BindItemsRunnable(final LoaderTask task, final Callbacks callbacks, final int start, final int count) {
		this.task = task;
		this.callbacks = callbacks;
		this.start = start;
		this.count = count;
	}

	@Override
	public final void run() {
		Callbacks current = task.getCurrentCallbacks(callbacks);
		// A null result skips the slice without binding it.
		if (current != null) {
			current.bindItems(task.model.workspaceItems, start, start + count);
		}
	}
}
