package cn.belrotor.launcher2;

import android.os.SystemClock;
import android.util.Log;

import cn.belrotor.launcher2.util.Logger;

/**
 * Posted after the workspace binding steps: logs how long the binding took.
 */
final class BindingTimeRunnable implements Runnable {
	private final LoaderTask task;
	private final long startTime;

	BindingTimeRunnable(final LoaderTask task, final long startTime) {
		this.task = task;
		this.startTime = startTime;
	}

	@Override
	public final void run() {
		// Both times are uptimeMillis, so deep sleep in between is not counted. startTime must
		// come from the same clock.
		Logger.printWithLevel(Log.DEBUG, "Launcher.Model",
				"bound workspace in " + (SystemClock.uptimeMillis() - startTime) + "ms");
	}
}
