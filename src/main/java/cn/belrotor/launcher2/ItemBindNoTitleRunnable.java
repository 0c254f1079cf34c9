/*
 * Runnable that binds one shortcut with a null title and true as the flag; it does nothing when no
 * callbacks were supplied.
 */
package cn.belrotor.launcher2;

final class ItemBindNoTitleRunnable implements Runnable {
	private final Callbacks callbacks;
	private LoaderTask task;
	private final ShortcutInfo item;

	ItemBindNoTitleRunnable(final LoaderTask task, final Callbacks callbacks, final ShortcutInfo item) {
		this.task = task;
		this.callbacks = callbacks;
		this.item = item;
	}

	@Override
	public final void run() {
		if (this.callbacks != null) {
			this.callbacks.bindItem(item, null, true);
		}
	}
}
