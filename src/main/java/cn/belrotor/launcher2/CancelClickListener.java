/*
 * Click handler that closes the given ApplockVerifyBox with RESULT_CANCELED, so the activity that
 * started it receives a canceled result.
 */
package cn.belrotor.launcher2;

import android.view.View;
import android.app.Activity;

final class CancelClickListener
  implements View.OnClickListener
{
  private ApplockVerifyBox box;

  CancelClickListener(ApplockVerifyBox paramApplockVerifyBox)
  {
    this.box = paramApplockVerifyBox;
  }

  public final void onClick(View paramView)
  {
    this.box.setResult(Activity.RESULT_CANCELED);
    this.box.finish();
  }
}
