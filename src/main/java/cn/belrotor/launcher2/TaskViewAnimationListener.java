/*
 * Animation listener that, when the animation ends, removes the task view from layout, tells its
 * host the view is hidden and sets the BubbleTextView item action to DELETE.
 */
package cn.belrotor.launcher2;

import android.view.animation.Animation;
import android.view.View;

final class TaskViewAnimationListener
  implements Animation.AnimationListener
{
  private TaskView view;

  TaskViewAnimationListener(TaskView paramTaskView)
  {
    this.view = paramTaskView;
  }

  public final void onAnimationEnd(Animation paramAnimation)
  {
    this.view.setVisibility(View.GONE);
    this.view.host.onTaskViewHidden();
    BubbleTextView.setItemAction(ItemAction.DELETE);
  }

  public final void onAnimationRepeat(Animation paramAnimation)
  {
  }

  public final void onAnimationStart(Animation paramAnimation)
  {
  }
}
