package cn.belrotor.launcher2;

import android.util.Log;

import cn.belrotor.launcher2.util.Logger;

final class BindingStepDoneRunnable implements Runnable {
	private LoaderTask task;

	BindingStepDoneRunnable(final LoaderTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		// Marks the step done, then wakes a thread waiting on task. notify must be called while
		// holding that monitor.
		synchronized (task) {
			task.loadAndBindStepFinished = true;
			Logger.printWithLevel(Log.DEBUG, "Launcher.Model",
					"done with previous binding step");
			task.notify();
		}
	}

}
