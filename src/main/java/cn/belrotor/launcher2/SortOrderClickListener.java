/*
 * Saves the picked position as a string under icon_sort in the private home_settings preferences,
 * then closes settings; e.g. the third choice saves "2".
 */
package cn.belrotor.launcher2;

import android.content.DialogInterface;
import android.content.Context;

final class SortOrderClickListener
  implements DialogInterface.OnClickListener
{
  private Settings settings;

  SortOrderClickListener(Settings paramSettings)
  {
    this.settings = paramSettings;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
	  settings.getSharedPreferences("home_settings", Context.MODE_PRIVATE).edit().putString("icon_sort", String.valueOf(paramInt)).commit();
    settings.finish();
  }
}
