package cn.belrotor.launcher2;

import android.util.Log;

import cn.belrotor.launcher2.util.Logger;

final class BindingStepDoneRunnable implements Runnable {
	private LoaderTask model;

	BindingStepDoneRunnable(final LoaderTask model) {
		this.model = model;
	}

	@Override
	public final void run() {
		// Marks the step done, then wakes a thread waiting on model. notify must be called while
		// holding that monitor.
		synchronized (model) {
			model.loadAndBindStepFinished = true;
			Logger.printWithLevel(Log.DEBUG, "Launcher.Model",
					"done with previous binding step");
			model.notify();
		}
	}

}
