package cn.belrotor.fmquicksearch.ui;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belrotor.launcher2.Launcher;

import mobi.ralvoto.launcher.for21.R;

/**
 * The search page, the workspace's page left of the first desktop page (root of the search_view
 * layout). The workspace tells it when it is shown and hidden. The query in its search box is
 * searched on the web, by the search key of the keyboard or by the search icon.
 */
public class SearchView extends LinearLayout implements TextView.OnEditorActionListener,
		View.OnClickListener {
	private Launcher launcher;
	private EditText searchText;

	public SearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		searchText = (EditText) findViewById(R.id.search_src_text);
		searchText.setOnEditorActionListener(this);
		findViewById(R.id.search_icon).setOnClickListener(this);
	}

	public void setLauncher(Launcher launcher) {
		this.launcher = launcher;
	}

	/** The page has scrolled into view: the search box takes the focus. */
	public void onShown() {
		// The page is made visible before the focus request, since a view that is not visible
		// cannot take focus.
		setVisibility(VISIBLE);
		searchText.requestFocus();
	}

	/** The page has left the view: the keyboard it may have opened goes too. */
	public void onHidden() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// There is nothing to hide when the input method service is missing.
			imm.hideSoftInputFromWindow(getWindowToken(), 0);
		}
	}

	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		// Every editor action searches, whatever actionId is. Returning true marks it handled, so
		// the editor does nothing more with it.
		search();
		return true;
	}

	public void onClick(View view) {
		search();
	}

	private void search() {
		String query = searchText.getText().toString().trim();
		// A query that is empty or only whitespace starts nothing. setLauncher must have been
		// called before the first search.
		if (query.length() > 0) {
			launcher.startActivity(new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, query));
		}
	}
}
