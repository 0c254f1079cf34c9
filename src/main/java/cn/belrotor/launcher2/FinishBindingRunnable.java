/*
 * Runnable that tells the given callbacks that binding has finished; with null callbacks it does
 * nothing.
 */
package cn.belrotor.launcher2;

final class FinishBindingRunnable implements Runnable {
	private final Callbacks callbacks;
	private LoaderTask task;

	FinishBindingRunnable(final LoaderTask task, final Callbacks callbacks) {
		this.task = task;
		this.callbacks = callbacks;
	}

	@Override
	public final void run() {
		if (callbacks != null) {
			callbacks.finishBinding();
		}
	}
}
