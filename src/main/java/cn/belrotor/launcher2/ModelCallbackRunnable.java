package cn.belrotor.launcher2;

/**
 * Posted to finish a binding pass. It does nothing when no callbacks were given.
 */
final class ModelCallbackRunnable implements Runnable {
	private final Callbacks callbacks;
	private LoaderTask model;

	ModelCallbackRunnable(final LoaderTask model, final Callbacks callbacks) {
		this.model = model;
		this.callbacks = callbacks;
	}

	@Override
	public final void run() {
		if (callbacks != null) {
			callbacks.finishBinding();
		}
	}
}
