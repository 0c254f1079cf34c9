/*
 * Launches an ACTION_MAIN intent with the home, monkey and default categories from the given
 * activity.
 */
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
    this.intent = new Intent(Intent.ACTION_MAIN);
  }

  private ClearPreferredLauncher launcher;

  public final void onClick(View paramView)
  {
    // Categories are added again on each click to the same intent; Intent keeps them as a set, so
    // repeats change nothing.
    this.intent.addCategory(Intent.CATEGORY_HOME);
    this.intent.addCategory(Intent.CATEGORY_MONKEY);
    this.intent.addCategory(Intent.CATEGORY_DEFAULT);
    this.launcher.startActivity(this.intent);
  }
}
