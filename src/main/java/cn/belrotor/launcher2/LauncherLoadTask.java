/*
 * Fills a new ItemPosition on a background thread through Launcher.access$100, then on the main
 * thread publishes it to the static Launcher.pendingPositions.
 */
package cn.belrotor.launcher2;

import android.os.AsyncTask;

final class LauncherLoadTask extends AsyncTask {
    private Launcher launcher;

    LauncherLoadTask(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    protected final Object doInBackground(Object... objArr) {
        ItemPosition itemPosition = new ItemPosition();
        Launcher.access$100(this.launcher, itemPosition);
        return itemPosition;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        // It is set before finishLoading runs, so anything that call reads from pendingPositions
        // is already the new result.
        Launcher.pendingPositions = (ItemPosition) obj;
        this.launcher.finishLoading();
    }
}
