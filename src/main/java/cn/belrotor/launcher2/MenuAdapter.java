package cn.belrotor.launcher2;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import mobi.ralvoto.launcher.for21.R;

/**
 * 菜单适配器
 */
public final class MenuAdapter extends BaseAdapter {
    /**
     * The last argument of each entry is its order index, 0 to 3, matching the list position.
     */
    private final ArrayList items = new ArrayList();

    private final LayoutInflater inflater;

    public MenuAdapter(Launcher launcher) {
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        inflater = (LayoutInflater) launcher.getSystemService("layout_inflater");
        Resources resources = launcher.getResources();

        // 系统设置图标
        items.add(new DialogMenuItem(this, resources,
                R.string.menu_settings, R.drawable.im_menu_system_settings, 0));

        // 系统升级
        items.add(new DialogMenuItem(this, resources,
                R.string.menu_ota_update, R.drawable.im_menu_system_update, 1));

        // 系统形态
        items.add(new DialogMenuItem(this, resources,
                R.string.menu_system_mode, R.drawable.im_menu_system_mode, 2));

        // 退出应用
        items.add(new DialogMenuItem(this, resources,
                R.string.menu_exit, R.drawable.im_menu_system_exit, 3));
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        return (long) position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        DialogMenuItem menuItem = (DialogMenuItem) getItem(position);
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.menu_item, parent, false);
        }
        // The menu_item layout's root view must be a TextView, or this cast fails.
        TextView textView = (TextView) view;
        // The entry is kept as the view's tag so click handlers can recover it from the view.
        textView.setTag(menuItem);
        textView.setText(menuItem.label);
        textView.setCompoundDrawablesWithIntrinsicBounds(menuItem.icon, null, null, null);
        return view;
    }
}
