/*
 * Row views cached in a list row's tag: checkbox, icon, title and subtitle.
 */
package cn.belrotor.launcher2;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder
{
  CheckBox checkBox;
  ImageView icon;
  TextView subtitle;
  TextView title;
}
