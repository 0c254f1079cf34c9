package cn.belrotor.launcher2;

import android.content.Intent;
import android.view.View;

final class HomeIntentClickListener
  implements View.OnClickListener
{
  private final Intent intent;

  HomeIntentClickListener(ClearPreferredLauncher paramClearPreferredLauncher)
  {
    this.launcher = paramClearPreferredLauncher;
    this.intent = new Intent("android.intent.action.MAIN");
  }

  private ClearPreferredLauncher launcher;

  /**
   * Categories are added on each click, but adding the same one twice has no effect.
   */
  public final void onClick(View paramView)
  {
    this.intent.addCategory("android.intent.category.HOME");
    this.intent.addCategory("android.intent.category.MONKEY");
    this.intent.addCategory("android.intent.category.DEFAULT");
    this.launcher.startActivity(this.intent);
  }
}
