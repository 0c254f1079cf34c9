/*
 * Handler, bound to the looper of the thread that creates it, that reloads and redraws the task
 * bar on message 1.
 */
package cn.belrotor.launcher2;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;

final class TaskViewHandler extends Handler
{
  private final Timer timer;
  private TaskView view;

  TaskViewHandler(TaskView paramTaskView, Timer paramTimer)
  {
    this.view = paramTaskView;
    this.timer = paramTimer;
  }

  public final void handleMessage(Message paramMessage)
  {
    if (paramMessage.what == 1)
    {
      this.view.taskbar.loadTasks();
      this.view.taskbar.refreshViews();
    }
    super.handleMessage(paramMessage);
    // The timer is cancelled after the first message handled, which stops its later scheduled
    // runs.
    this.timer.cancel();
  }
}
