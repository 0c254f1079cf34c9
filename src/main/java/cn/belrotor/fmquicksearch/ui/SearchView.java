package cn.belrotor.fmquicksearch.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import cn.belrotor.launcher2.Launcher;

/**
 * The search page, the workspace's page left of the first desktop page (root of the search_bar
 * layout). The workspace tells it when it is shown and hidden.
 */
public class SearchView extends LinearLayout {
	private Launcher launcher;

	public SearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLauncher(Launcher launcher) {
		this.launcher = launcher;
	}

	/** The page has scrolled into view; the workspace has given it the focus. */
	public void onShown() {
		setVisibility(VISIBLE);
	}

	/** The page has left the view: the keyboard it may have opened goes too. */
	public void onHidden() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(getWindowToken(), 0);
		}
	}
}
