/*
 * Runnable that hands run straight to the wrapped runnable, on whatever thread calls it, and keeps
 * an IdleRunnableQueue reference alongside.
 */
package cn.belrotor.launcher2;

final class ChainedRunnable
  implements Runnable
{
  private Runnable runnable;
  private IdleRunnableQueue workspace;

  ChainedRunnable(IdleRunnableQueue paramIdleRunnableQueue, Runnable paramRunnable)
  {
    this.workspace = paramIdleRunnableQueue;
    this.runnable = paramRunnable;
  }

  public final void run()
  {
    this.runnable.run();
  }
}
