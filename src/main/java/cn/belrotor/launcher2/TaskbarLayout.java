package cn.belrotor.launcher2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * The task bar (R.id.taskbar) in TaskScroller's bottom strip: the recent tasks as icons, four to a
 * page. It is TaskView's task loader; TaskScroller pages it and hands it the strip's touches.
 */
public class TaskbarLayout extends ViewGroup {
	private static final int COLUMNS = 4;
	private static final int MAX_TASKS = 20;

	/**
	 * tasks and activities run in parallel: index i of each describes the same task.
	 */
	private final ArrayList<Intent> tasks = new ArrayList<Intent>();
	private final ArrayList<ResolveInfo> activities = new ArrayList<ResolveInfo>();
	private View selected;

	public TaskbarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	final void loadTasks() {
		tasks.clear();
		activities.clear();
		PackageManager pm = getContext().getPackageManager();
		ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
		// At most 20 recent tasks; those whose intent no longer resolves to an activity are
		// dropped, so both lists may hold fewer.
		for (ActivityManager.RecentTaskInfo task : am.getRecentTasks(MAX_TASKS,
				ActivityManager.RECENT_IGNORE_UNAVAILABLE)) {
			// A copy, so the component and flags set below leave the task's own base intent as it
			// is.
			Intent intent = new Intent(task.baseIntent);
			if (task.origActivity != null) {
				intent.setComponent(task.origActivity);
			}
			// Opens each task in its own task stack rather than inside the launcher's.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ResolveInfo info = pm.resolveActivity(intent, 0);
			if (info != null) {
				tasks.add(intent);
				activities.add(info);
			}
		}
	}

	final void refreshViews() {
		removeAllViews();
		PackageManager pm = getContext().getPackageManager();
		for (int i = 0; i < tasks.size(); i++) {
			BubbleTextView icon = new BubbleTextView(getContext(), null);
			icon.setText(activities.get(i).loadLabel(pm));
			icon.setCompoundDrawablesWithIntrinsicBounds(null, activities.get(i).loadIcon(pm), null, null);
			icon.setGravity(Gravity.CENTER_HORIZONTAL);
			icon.setSingleLine();
			icon.setTag(tasks.get(i));
			addView(icon);
		}
	}

	final int getPageCount() {
		// Ceiling division: 9 icons give (9 + 3) / 4 = 3 pages, none give 0.
		return (getChildCount() + COLUMNS - 1) / COLUMNS;
	}

	/** Selects the icon under the touch; x is in the strip, so the page scroll is added. */
	final void handleTouch(MotionEvent event) {
		int x = (int) event.getX() + getScrollX();
		int y = (int) event.getY();
		// Stays null when the touch hits no icon, such as the empty cells of a last page.
		selected = null;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
				selected = child;
			}
		}
	}

	final void performSelectedAction() {
		if (selected != null) {
			getContext().startActivity((Intent) selected.getTag());
		}
	}

	final void clearSelection() {
		selected = null;
	}

	/** TaskScroller lays the bar out one page wide; the icons run on past it, page after page. */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int pageWidth = r - l;
		// Integer division; any remainder of the width stays empty at the right of each page.
		int width = pageWidth / COLUMNS;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// With a 480-pixel page, icon 5 (page 1, column 1) starts at 1 * 480 + 1 * 120 = 600.
			int left = (i / COLUMNS) * pageWidth + (i % COLUMNS) * width;
			child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
			child.layout(left, 0, left + width, b - t);
		}
	}
}
