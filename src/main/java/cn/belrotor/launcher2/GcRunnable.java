/*
 * Asks the Java runtime for a garbage collection, which System.gc treats only as a hint.
 */
package cn.belrotor.launcher2;

final class GcRunnable implements Runnable {
    private LoaderTask owner;

    GcRunnable(LoaderTask loaderTask) {
        this.owner = loaderTask;
    }

    @Override
    public void run() {
        System.gc();
    }
}
