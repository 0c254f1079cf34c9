/*
 * Flips the checked flag of the tapped row in the selector's checkedStates list, then shows the
 * new value on that row's checkbox through the ViewHolder stored as the row view's tag.
 */
package cn.belrotor.launcher2;

import android.view.View;
import android.widget.AdapterView;

final class AppCheckToggleListener
  implements AdapterView.OnItemClickListener
{
  private ApplicationSelector selector;

  AppCheckToggleListener(ApplicationSelector paramApplicationSelector)
  {
    this.selector = paramApplicationSelector;
  }

  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    boolean checked = (Boolean)this.selector.checkedStates.get(position);
    this.selector.checkedStates.set(position, !checked);
    ((ViewHolder)view.getTag()).checkBox.setChecked(!checked);
  }
}
