package cn.belrotor.launcher2;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Utility class to manage start menu item.
 */
public final class DialogMenuItem {
	private MenuAdapter adapter;
	/** Label of start menu item */
	public final CharSequence label;
	/** Icon of start menu item */
	public final Drawable icon;
	/** Kind of start menu item */
	private int kind;

	public DialogMenuItem(MenuAdapter adapter, Resources resources,
			int labelRes, int iconRes, int kind) {
		this.adapter = adapter;
		// The label is read once here, so it does not follow later resource changes.
		this.label = resources.getString(labelRes);
		// An iconRes of -1 means the item has no icon, leaving icon null.
		if (iconRes != -1) {
			this.icon = resources.getDrawable(iconRes);
		} else {
			this.icon = null;
		}
		this.kind = kind;
	}
}
