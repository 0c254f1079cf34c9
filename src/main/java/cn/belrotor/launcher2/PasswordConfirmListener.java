/*
 * Click handler that checks the password typed into the verify box. A match closes the box with
 * RESULT_OK and the box's own starting intent, and a miss clears the field and shows a short
 * failure toast.
 */
package cn.belrotor.launcher2;

import android.view.View;
import android.widget.Toast;
import android.app.Activity;

import cn.belrotor.launcher2.util.LauncherLockPatternUtils;

import mobi.ralvoto.launcher.for21.R;

final class PasswordConfirmListener
  implements View.OnClickListener
{
  private ApplockVerifyBox box;

  PasswordConfirmListener(ApplockVerifyBox paramApplockVerifyBox)
  {
    this.box = paramApplockVerifyBox;
  }

  public final void onClick(View paramView)
  {
    new LauncherLockPatternUtils(this.box.activity);
    String str;
    // With no password field, a click does nothing.
    if (this.box.passwordInput != null)
    {
      str = this.box.passwordInput.getText().toString();
      if ((str != null) && (LauncherLockPatternUtils.verifyPassword(str)))
      {
        this.box.setResult(Activity.RESULT_OK, this.box.getIntent());
        this.box.finish();
      }
      else
      {
        this.box.passwordInput.setText("");
        String text3 = this.box.getResources().getString(R.string.verify_failed);
        Toast.makeText(this.box, text3, Toast.LENGTH_SHORT).show();
      }
    }
  }
}
