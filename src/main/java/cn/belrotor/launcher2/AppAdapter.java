package cn.belrotor.launcher2;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

import mobi.ralvoto.launcher.for21.R;

/**
 * Rows of ApplicationSelector: icon, label, package name and the lock checkbox of each launchable
 * app. Each item is a Map holding its ResolveInfo under "ResolveInfo"; checkedStates is parallel to
 * the items. The row's ViewHolder is its tag, for AppCheckToggleListener.
 */
final class AppAdapter extends BaseAdapter {
	private final ApplicationSelector selector;
	private final ArrayList items;
	private final ArrayList checkedStates;
	private final LayoutInflater inflater;
	private final PackageManager pm;

	AppAdapter(ApplicationSelector selector, ArrayList items, ArrayList checkedStates) {
		this.selector = selector;
		this.items = items;
		this.checkedStates = checkedStates;
		// The selector is the Activity, so it also serves as the inflater's context.
		this.inflater = LayoutInflater.from(selector);
		this.pm = selector.getPackageManager();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids move when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row keeps its ViewHolder as its tag, so only new rows look up their children.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.app_selector_row, parent, false);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.app_logo);
			holder.title = (TextView) convertView.findViewById(R.id.app_name);
			holder.subtitle = (TextView) convertView.findViewById(R.id.pkg_name);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.app_checkbox);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each item must be a Map holding a ResolveInfo under "ResolveInfo". Its other entries are
		// ignored.
		ResolveInfo info = (ResolveInfo) ((Map) items.get(position)).get("ResolveInfo");
		// Icon and label are loaded from the package manager on every bind, recycled rows
		// included.
		holder.icon.setImageDrawable(info.loadIcon(pm));
		holder.title.setText(info.loadLabel(pm));
		holder.subtitle.setText(info.activityInfo.packageName);
		// checkedStates must hold a Boolean at every position of items. A null fails on unboxing.
		holder.checkBox.setChecked((Boolean) checkedStates.get(position));
		// Rows made after the switch changed follow the list's enabled state too.
		holder.checkBox.setEnabled(selector.appList.isEnabled());
		return convertView;
	}
}
