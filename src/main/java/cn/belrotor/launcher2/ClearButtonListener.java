/*
 * Forwards a button click to clearDefault on the owning ClearPreferredLauncher, passing that same
 * object as the argument.
 */
package cn.belrotor.launcher2;

import android.view.View;

final class ClearButtonListener
  implements View.OnClickListener
{
  private ClearPreferredLauncher launcher;

  ClearButtonListener(ClearPreferredLauncher paramClearPreferredLauncher)
  {
    this.launcher = paramClearPreferredLauncher;
  }

  public final void onClick(View paramView)
  {
    this.launcher.clearDefault(this.launcher);
  }
}
