/*
 * Timer task that, on each run on the timer's thread, sends a message with what set to 1 to the
 * given handler, so the work runs on the handler's thread.
 */
package cn.belrotor.launcher2;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

final class HandlerTimerTask extends TimerTask
{
  private final Handler handler;
  private TaskView view;

  HandlerTimerTask(TaskView paramTaskView, Handler paramHandler)
  {
    this.view = paramTaskView;
    this.handler = paramHandler;
  }

  public final void run()
  {
    Message localMessage = new Message();
    localMessage.what = 1;
    this.handler.sendMessage(localMessage);
  }
}
