/*
 * Deferred step that opens a folder from its cell view: workspace interaction is switched off in
 * every case, but the folder is opened only while the launcher reports itself resumed.
 */
package cn.belrotor.launcher2;

final class BindItemRunnable implements Runnable {
    private Launcher launcher;
    private final UserFolder item;
    private final BubbleTextView cellView;

    BindItemRunnable(Launcher launcher, UserFolder folder, BubbleTextView view) {
        this.launcher = launcher;
        this.item = folder;
        this.cellView = view;
    }

    @Override
    public final void run() {
        this.launcher.workspace.setInteractive(false);
        if (this.launcher.isResumed) {
            Launcher.access$900(this.launcher);
            this.launcher.openFolder(this.item, this.cellView);
        }
    }
}
