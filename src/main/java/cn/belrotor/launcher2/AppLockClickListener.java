/*
 * Handles a click on the app-lock switch. A checked switch means the lock is on, so the click
 * turns it off: both lock patterns are cleared, the app list and the checkboxes of its visible
 * rows are disabled, and applock_switch is saved as false. An unchecked switch opens
 * SettingsLockActivity to set the lock up, but only when external storage is mounted. Without
 * mounted storage the switch is forced off and a centered toast reports the storage error.
 */
package cn.belrotor.launcher2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;
import android.view.Gravity;

import cn.belrotor.launcher2.util.LockPatternHelper;

import mobi.ralvoto.launcher.for21.R;

final class AppLockClickListener
  implements View.OnClickListener
{
  private ApplicationSelector selector;
  private final AppLockToggle toggle;
  private final SharedPreferences preferences;

  AppLockClickListener(ApplicationSelector paramApplicationSelector, AppLockToggle paramAppLockToggle, SharedPreferences paramSharedPreferences)
  {
    this.selector = paramApplicationSelector;
    this.toggle = paramAppLockToggle;
    this.preferences = paramSharedPreferences;
  }

  public final void onClick(View paramView)
  {
    boolean bool = this.toggle.isChecked();
    LockPatternHelper localLockPatternHelper = new LockPatternHelper(this.selector.activity);
    if (bool)
    {
      localLockPatternHelper.clearLock(0);
      localLockPatternHelper.clearLock(1);
      this.selector.appList.setEnabled(false);
      // Only the row views currently attached to the list are visited; a row whose findViewById
      // finds no checkbox is skipped.
      int i = this.selector.appList.getChildCount();
      for (int j = 0; j < i; j++)
      {
        ViewGroup localViewGroup = (ViewGroup)this.selector.appList.getChildAt(j);
        CheckBox localCheckBox = (CheckBox)localViewGroup.findViewById(R.id.app_checkbox);
        if (localCheckBox != null)
          localCheckBox.setEnabled(false);
      }
      this.preferences.edit().putBoolean("applock_switch", false).commit();
      this.toggle.setChecked(false);
    }
    else
    {
      String str = Environment.getExternalStorageState();
      if ((str != null) && (str.equals(Environment.MEDIA_MOUNTED)))
      {
        Intent localIntent = new Intent();
        localIntent.setClass(this.selector.activity, SettingsLockActivity.class);
        // The switch is left unchanged here; the outcome returns to the activity under request
        // code 81.
        this.selector.activity.startActivityForResult(localIntent, 81);
      }
      else
      {
        // The state is written before the toast, so the stored switch and the shown toggle agree
        // even if setup never started.
        this.preferences.edit().putBoolean("applock_switch", false).commit();
        this.toggle.setChecked(false);
        Toast toast = Toast.makeText(this.selector.getApplicationContext(), R.string.applock_sd_error, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
      }
    }
  }
}
