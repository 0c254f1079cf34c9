/*
 * Runnable that binds one shortcut with the given title and false as the flag; it is skipped when
 * callbacks is null and behaves like ItemBindRunnable.
 */
package cn.belrotor.launcher2;

final class ItemBindAltRunnable implements Runnable {
	private final Callbacks callbacks;
	private LoaderTask task;
	private final ShortcutInfo item;
	private final String title;

	ItemBindAltRunnable(final LoaderTask task, final Callbacks callbacks,
			final ShortcutInfo item, final String title) {
		this.task = task;
		this.callbacks = callbacks;
		this.item = item;
		this.title = title;
	}

	@Override
	public final void run() {
		if (this.callbacks != null) {
			this.callbacks.bindItem(this.item, this.title, false);
		}
	}
}
