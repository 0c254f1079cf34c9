package cn.belrotor.launcher2;

/**
 * Tells the launcher that the workspace items are about to be bound.
 */
final class StartBindingRunnable implements Runnable {
	private final LoaderTask task;
	private final Callbacks callbacks;

	StartBindingRunnable(final LoaderTask task, final Callbacks callbacks) {
		this.task = task;
		this.callbacks = callbacks;
	}

	@Override
	public final void run() {
		// The callbacks are looked up again when this runs; if none are current, startBinding is
		// not called.
		Callbacks current = task.getCurrentCallbacks(callbacks);
		if (current != null) {
			current.startBinding();
		}
	}
}
