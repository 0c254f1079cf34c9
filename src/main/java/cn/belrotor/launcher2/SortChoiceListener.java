/*
 * Opens a list dialog of sort choices from the settings_layout_item array; a pick goes to
 * SortOrderClickListener, and the click returns true to mark it handled.
 */
package cn.belrotor.launcher2;

import android.app.AlertDialog;
import android.preference.Preference;

import mobi.ralvoto.launcher.for21.R;

final class SortChoiceListener
  implements Preference.OnPreferenceClickListener
{
  SortChoiceListener(Settings paramSettings)
  {
    settings = paramSettings;
  }

  private Settings settings;

  public final boolean onPreferenceClick(Preference paramPreference)
  {
    String[] choices = settings.getResources().getStringArray(R.array.settings_layout_item);
    new AlertDialog.Builder(settings).setTitle(settings.getString(R.string.icon_sort_title)).setItems(choices, new SortOrderClickListener(settings)).show();
    return true;
  }
}
