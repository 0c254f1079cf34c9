package cn.belrotor.launcher2;

import android.util.Log;

import cn.belrotor.launcher2.util.Logger;

/**
 * Posted after the first, titles-only pass over the apps of a fresh install; the icons and the
 * binding follow in the next pass.
 */
final class AllAppsLoadedRunnable implements Runnable {
	private final LoaderTask task;
	private final Callbacks callbacks;

	AllAppsLoadedRunnable(final LoaderTask task, final Callbacks callbacks) {
		this.task = task;
		this.callbacks = callbacks;
	}

	@Override
	public final void run() {
		// It logs only when getCurrentCallbacks gives a non-null result for the callbacks this
		// pass began with.
		if (task.getCurrentCallbacks(callbacks) != null) {
			Logger.printWithLevel(Log.DEBUG, "Launcher.Model", "app titles loaded");
		}
	}
}
