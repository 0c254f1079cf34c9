/*
 * Runs Workspace tasks posted as messages: 100 puts a fresh search view first in the parent
 * workspace, 101 removes the view in obj from its CellLayout, and 102 moves an active drag via
 * arg1 and re-arms shakeReady.
 */
package cn.belrotor.launcher2;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.belrotor.fmquicksearch.ui.SearchView;

import mobi.ralvoto.launcher.for21.R;

final class SearchHandler extends Handler {         // 搜索界面handler

	private Workspace workspace;
	private final Workspace parent;

	SearchHandler(Workspace workspace, Workspace target) {
		this.workspace = workspace;
		parent = target;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
		    case 100:
			// 搜索界面
			if (workspace.searchBar != null) {
				//if show search view
				if (workspace.searchBar instanceof SearchView)
				  return;
				workspace.removeView(workspace.searchBar);
			}
			// Inflated against parent for layout params without attaching, then added at index 0
			// so it is the first child.
			workspace.searchBar = workspace.launcher.inflater.inflate(R.layout.search_view, parent, false);
			parent.addView(workspace.searchBar, 0);
			((SearchView)workspace.searchBar).setLauncher(workspace.launcher);
			break;
		    case 101:
			View view = (View)message.obj;
			if (view != null) {
				CellLayout celllayout = (CellLayout)view.getParent();
				if (celllayout != null) {
					celllayout.removeCellView(view);
					celllayout.getMovedCount();
				}
			}
			break;
		    case 102:
			// The shake is re-armed in every case. A pending drop is finished only when dragging and
			// the launcher is not locked.
			if (DragController.getInstance().dragging){
			  if(!workspace.launcher.isLocked()){
			    DragController.getInstance().moveToNextScreen(message.arg1);
			    workspace.shakeReady = true;
			  }else{
			    workspace.shakeReady = true;
			  } 
			}else{
			  workspace.shakeReady = true;
			}
			break;
		}
		super.handleMessage(message);
	}
}
