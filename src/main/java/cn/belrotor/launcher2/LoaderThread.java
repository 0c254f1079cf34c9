/*
 * Named thread that runs Launcher.access$400 on the given ItemPosition, keeping that work off the
 * thread that calls start.
 */
package cn.belrotor.launcher2;

final class LoaderThread extends Thread {

    private final ItemPosition task;
    private Launcher launcher;

    LoaderThread(Launcher launcher, String name, ItemPosition itemPosition) {
        super(name);
        this.launcher = launcher;
        this.task = itemPosition;
    }
    @Override
    public final void run() {
        Launcher.access$400(this.launcher, this.task);
    }
}
