/*
 * Requests a garbage collection through System.gc, a hint the runtime may ignore.
 */
package cn.belrotor.launcher2;

final class IdleGcRunnable implements Runnable {
    private LoaderTask owner;

    IdleGcRunnable(LoaderTask loaderTask) {
        this.owner = loaderTask;
    }

    @Override
    public void run() {
        System.gc();
    }
}
