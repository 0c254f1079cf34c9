/*
 * Removes shortcuts from one CellLayout whose launch component belongs to any of the given
 * packages, along with their database rows. Loose shortcuts are queued for removal. Inside folders
 * each match is taken out of the folder and the database; a folder left empty is itself deleted
 * and queued, otherwise its icon is redrawn. Queued views come off the layout after the scan.
 */
package cn.belrotor.launcher2;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;

final class UninstallPackagesTask implements Runnable {          // 卸载应用，在Launcher中删除相关View

	private Workspace workspace; 
	private final CellLayout layout;
	private final HashSet packageNames;

	UninstallPackagesTask(Workspace workspace, CellLayout celllayout, HashSet hashset) {
		this.workspace = workspace;
		layout = celllayout;
		packageNames = hashset;
	}

	public final void run() {
		// Views are collected and removed only after the scan, so the child indices stay valid
		// while it runs.
		ArrayList removedViews = new ArrayList();
		// Layout子View个数
		int childCount = layout.getChildCount();
		for (int k = 0; k < childCount; k++) {
			Object child = layout.getChildAt(k);
			Object tag = ((View) (child)).getTag();
			if (tag instanceof ShortcutInfo) {
				ShortcutInfo shortcutinfo = (ShortcutInfo) tag;
				Intent intent = shortcutinfo.intent;
				ComponentName componentname = intent.getComponent();
				// Only shortcuts with ACTION_MAIN and an explicit component are considered; others
				// stay.
				if (Intent.ACTION_MAIN.equals(intent.getAction()) &&
				     componentname != null) {
					String names[] = new String[packageNames.size()];
					names = (String[]) packageNames.toArray(names);
					// 需要删除相关快捷方式
					int nameCount = names.length;
					// Names come from a set, so a shortcut matches at most one and is deleted and
					// queued once.
					for (int n = 0; n < nameCount; n++) {
						String name = names[n];
						if (!name.equals(componentname.getPackageName())) {
							continue;
						}
						// 从数据库删除
						LauncherModel.deleteItemFromDatabase(workspace.launcher, shortcutinfo);
						removedViews.add(child);
					}
				}
			} else if (tag instanceof UserFolder) {
				UserFolder userfolder = (UserFolder) tag;
				// The count is read again on every pass because removeItem shrinks the folder;
				// after a removal l steps back so the item that follows is checked too.
				for (int l = 0; l < userfolder.getItemCount(); l++) {
					// Items are fetched again on each pass so index l reflects the folder after
					// any removal.
					ArrayList folderItems = userfolder.sortItems();
					ShortcutInfo folderItem = (ShortcutInfo) folderItems.get(l);
					ComponentName folderComponent = folderItem.intent.getComponent();
					if (!Intent.ACTION_MAIN
							.equals(folderItem.intent.getAction())
							|| folderComponent == null)
						continue;
					String folderNames[] = new String[packageNames.size()];
					folderNames = (String[]) packageNames.toArray(folderNames);
					int folderNameCount = folderNames.length;
					for (int i = 0; i < folderNameCount; i++) {
						String name = folderNames[i];
						if (!name.equals(folderComponent.getPackageName()))
							continue;
						userfolder.removeItem(folderItem);
						LauncherModel.deleteItemFromDatabase(workspace.launcher, folderItem);
						l--;
						// A folder emptied by the removal is deleted from the database and its
						// view queued; otherwise the child, which must be a TextView, gets a fresh
						// top drawable from the folder thumbnail.
						if (userfolder.getItemCount() <= 0) {
							LauncherModel.deleteItemFromDatabase(workspace.launcher, userfolder);
							removedViews.add(child);
						} else {
							BitmapDrawableWrapper bitmapdrawablewrapper = new BitmapDrawableWrapper(userfolder.getThumbnail());
							((TextView) child).setCompoundDrawablesWithIntrinsicBounds(null, bitmapdrawablewrapper, null, null);
						}
						// One match per item is enough, so the name loop ends here.
						break;
					}
				}
			}
		}
		int removedCount = removedViews.size();
		for (int k = 0; k < removedCount; k++) {
			View view = (View) removedViews.get(k);
			layout.removeCellView(view);
		}
		if (removedCount > 0) {
			layout.getMovedCount();
			layout.requestLayout();
			layout.invalidate();
		}
	}
}
