/*
 * Starts the activity named by the row's package and class text views, read from the row view
 * given at construction rather than the clicked view.
 */
package cn.belrotor.launcher2;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import mobi.ralvoto.launcher.for21.R;

final class LaunchAppClickListener
  implements View.OnClickListener
{
  private AppListAdapter adapter;
  private final View view;

  LaunchAppClickListener(AppListAdapter paramAppListAdapter, View paramView)
  {
    this.adapter = paramAppListAdapter;
    this.view = paramView;
  }

  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    localIntent.setClassName(((TextView)this.view.findViewById(R.id.launcher_pkgname)).getText().toString(), ((TextView)this.view.findViewById(R.id.launcher_clssname)).getText().toString());
    this.adapter.context.startActivity(localIntent);
  }
}
