/*
 * Builds a fixed list of four dialog menu entries from the launcher's string and drawable
 * resources and serves them to a list view. Each entry gets a trailing index from 0 to 3 that
 * matches its position in the list. getView inflates the pick_item layout only when no view is
 * recycled, then tags the view with its entry and sets the entry's label and a left-side icon.
 */
package cn.belrotor.launcher2;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.content.Context;

import java.util.ArrayList;

import mobi.ralvoto.launcher.for21.R;

/**
 * 菜单适配器
 */
public final class MenuAdapter extends BaseAdapter {
    /**
     * Entries stay in the order they are added here, so list position and the trailing index
     * passed to each entry agree.
     */
    private final ArrayList items = new ArrayList();

    private final LayoutInflater inflater;

    public MenuAdapter(Launcher launcher) {
        // The inflater is fetched once from the launcher and reused by every getView call.
        inflater = (LayoutInflater) launcher.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Resources resources = launcher.getResources();

        // 壁纸 (the handler opens the wallpaper choice for entry 0)
        items.add(new DialogMenuItem(this, resources,
                R.string.menu_wallpaper, R.drawable.ic_launcher_wallpaper, 0));

        // 系统升级
        items.add(new DialogMenuItem(this, resources,
                R.string.update_name, R.drawable.ic_dialog_menu_generic, 1));

        // 系统形态
        items.add(new DialogMenuItem(this, resources,
                R.string.menu_preferred, R.drawable.ic_launcher_home, 2));

        // 设置 (the handler opens the launcher's settings for entry 3)
        items.add(new DialogMenuItem(this, resources,
                R.string.menu_settings, R.drawable.ic_menu_preferences, 3));
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        DialogMenuItem menuItem = (DialogMenuItem) getItem(position);
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.pick_item, parent, false);
        }
        // The pick_item layout's root view must be a TextView, or this cast fails.
        TextView textView = (TextView) view;
        // Tagging the view with its entry lets code that only holds the view find out which entry
        // it shows.
        textView.setTag(menuItem);
        textView.setText(menuItem.label);
        // The icon is placed on the left; the three null arguments leave the top, right and bottom
        // without drawables.
        textView.setCompoundDrawablesWithIntrinsicBounds(menuItem.icon, null, null, null);
        return view;
    }
}
