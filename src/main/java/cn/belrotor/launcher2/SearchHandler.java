package cn.belrotor.launcher2;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.belrotor.fmquicksearch.ui.SearchView;

/**
 * Message 100 shows the search bar, 101 removes a cell view and 102 ends a drop.
 */
final class SearchHandler extends Handler {         // 搜索界面handler

	private Workspace workspace;
	private final Workspace searchView;

	SearchHandler(Workspace workspace, Workspace target) {
		this.workspace = workspace;
		searchView = target;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
		    case 100:
			// 搜索界面
			if (workspace.headerView != null) {
				//if show search view
				if (workspace.headerView instanceof SearchView)
				  return;
				workspace.removeView(workspace.headerView);
			}
			workspace.headerView = workspace.launcher.inflater.inflate(R.layout.search_bar, searchView, false);
			searchView.addView(workspace.headerView, 0);
			((SearchView)workspace.headerView).setLauncher(workspace.launcher);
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
			// Workspace.access$200 always runs. A pending drop is finished only when dragging and
			// the launcher is not locked.
			if (DragController.getInstance().dragging){
			  if(!workspace.launcher.isLocked()){
			    DragController.getInstance().finishDrop(message.arg1);
			    Workspace.access$200(workspace);
			  }else{
			    Workspace.access$200(workspace);
			  } 
			}else{
			  Workspace.access$200(workspace);
			}
			break;
		}
		super.handleMessage(message);
	}
}
