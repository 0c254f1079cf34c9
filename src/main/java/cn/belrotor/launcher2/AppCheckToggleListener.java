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

  /**
   * Flips the stored checked state and shows it on the row's checkbox. The index must exist in
   * checkedStates.
   */
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Boolean localBoolean = (Boolean)this.selector.checkedStates.get(paramInt);
    this.selector.checkedStates.set(paramInt, Boolean.valueOf(!localBoolean.booleanValue()));
    ((ViewHolder)paramView.getTag()).checkBox.setChecked(true ^ localBoolean.booleanValue());
  }
}
