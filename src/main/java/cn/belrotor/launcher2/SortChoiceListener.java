package cn.belrotor.launcher2;

import android.app.AlertDialog;
import android.preference.Preference;

final class SortChoiceListener
  implements Preference.OnPreferenceClickListener
{
  SortChoiceListener(Settings paramSettings)
  {
    settings = paramSettings;
  }

  private Settings settings;

  /**
   * Shows the sort choices from an array resource. Picking one goes to SortOrderClickListener.
   */
  public final boolean onPreferenceClick(Preference paramPreference)
  {
    Settings localSettings = settings;
    String[] arrayOfString = localSettings.getResources().getStringArray(2131165191);
    new AlertDialog.Builder(localSettings).setTitle(localSettings.getString(2131427499)).setItems(arrayOfString, new SortOrderClickListener(localSettings)).show();
    return true;
  }
}
