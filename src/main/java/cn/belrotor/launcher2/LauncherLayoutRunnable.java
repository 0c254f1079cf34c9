/*
 * Once workspaceReady is set, calls Launcher.access$1100 and then places the pending item at
 * pendingX, pendingY with pendingSpan, followed by access$1500 and access$1600. Before that, a run
 * does nothing.
 */
package cn.belrotor.launcher2;

final class LauncherLayoutRunnable implements Runnable {

    private Launcher launcher;

    LauncherLayoutRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        if (this.launcher.workspaceReady) {
            Launcher.access$1100(this.launcher);
            this.launcher.workspace.placeAt(this.launcher.pendingX,
                    this.launcher.pendingY, this.launcher.pendingSpan);
            Launcher.access$1500(this.launcher);
            Launcher.access$1600(this.launcher);
        }
    }
}
