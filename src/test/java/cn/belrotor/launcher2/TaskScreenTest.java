/*
 * Robolectric tests that run the Launcher activity against five example apps and drive it through
 * synthetic touches. Before the activity is created, setUp installs the apps and gives the shadow
 * ActivityManager a recent-task entry for each one. Every gesture helper stamps its events from
 * the shared downTime field. swipe then advances the main looper and draws the window so page
 * scrolling comes to rest before anything is asserted. One test raises the task screen with Home
 * and works its strip of tasks and toggles. The other reaches the search page above page 0 and
 * leaves it again.
 */
package cn.belrotor.launcher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import mobi.ralvoto.launcher.for21.R;

/**
 * The task screen (Home on the home screen raises it: the switch bar and the task bar in its strip)
 * and the search page left of page 0, on the launcher as the start builds it.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskScreenTest {
	/**
	 * The order here is the order the taskbar's children are expected in. Each name also gives a
	 * package, as "Maps" gives com.example.maps.
	 */
	private static final String[] APPS = {"Mail", "Maps", "Music", "Notes", "Phone"};
	private static final Intent HOME = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);

	private ActivityController<Launcher> controller;
	private Launcher launcher;
	/**
	 * Set at each gesture's ACTION_DOWN, so every event of one gesture shares the same down time
	 * and its event time is an offset from it.
	 */
	private long downTime;

	@Before
	public void setUp() throws Exception {
		// One task per app, in APPS order, each pointing at that app's Main component.
		List<ActivityManager.RecentTaskInfo> tasks = new ArrayList<ActivityManager.RecentTaskInfo>();
		for (String app : APPS) {
			StartLauncher.install("com.example." + app.toLowerCase(), app);
			ActivityManager.RecentTaskInfo task = new ActivityManager.RecentTaskInfo();
			task.baseIntent = new Intent(Intent.ACTION_MAIN)
					.setComponent(new ComponentName("com.example." + app.toLowerCase(), "com.example." + app.toLowerCase() + ".Main"));
			tasks.add(task);
		}
		controller = Robolectric.buildActivity(Launcher.class, HOME);
		launcher = controller.get();
		// The task list goes onto the shadow before create(), so it is already in place at the
		// activity's first lifecycle call.
		shadowOf((ActivityManager) launcher.getSystemService(Context.ACTIVITY_SERVICE)).setRecentTasks(tasks);
		controller.create().start().resume().visible();
		StartLauncher.settle();
	}

	private void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private void touch(View view, int action, long time, float x, float y) {
		// Event time is downTime plus the offset, with meta state 0.
		MotionEvent event = MotionEvent.obtain(downTime, downTime + time, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A swipe from (x0,y0) to (x1,y1) in five moves, taking a second, or 50 ms for a fling. */
	private void swipe(View view, float x0, float y0, float x1, float y1, boolean fling) {
		downTime = SystemClock.uptimeMillis();
		touch(view, MotionEvent.ACTION_DOWN, 0, x0, y0);
		// A fling spaces the five moves 10 ms apart, 50 ms in all. Otherwise they are 200 ms
		// apart, 1000 ms in all. A 100 px fling therefore moves at 2 px per ms.
		int step = fling ? 10 : 200;
		for (int i = 1; i <= 5; i++) {
			touch(view, MotionEvent.ACTION_MOVE, i * step, x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5);
		}
		touch(view, MotionEvent.ACTION_UP, 5 * step, x1, y1);
		// the scrollers run for 500 ms; frames drawn after that put the pages where they end
		View window = launcher.getWindow().getDecorView();
		// Each round idles past the scroller time and then draws the whole decor view into a
		// bitmap of its own size.
		for (int i = 0; i < 2; i++) {
			idle(600);
			window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
		}
		idle(100);
	}

	private void tap(View view, float x, float y) {
		downTime = SystemClock.uptimeMillis();
		touch(view, MotionEvent.ACTION_DOWN, 0, x, y);
		touch(view, MotionEvent.ACTION_UP, 50, x, y);
	}

	private static int icon(View toggle) {
		// Toggles are told apart by the drawable resource their ImageView shows, so this assumes
		// the view is an ImageView.
		return shadowOf(((ImageView) toggle).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void homeRaisesTheTaskScreenWhoseStripRunsTasksAndToggles() throws Exception {
		WifiManager wifi = (WifiManager) launcher.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// Wi-Fi on and rotation locked (0) give the two toggle icons a known starting state.
		wifi.setWifiEnabled(true);
		Settings.System.putInt(launcher.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
		TaskView taskView = (TaskView) launcher.findViewById(R.id.taskScreen);
		TaskbarLayout taskbar = (TaskbarLayout) launcher.findViewById(R.id.taskbar);
		SwitchbarLayout switchbar = (SwitchbarLayout) launcher.findViewById(R.id.Switchbar);
		assertEquals(View.GONE, taskView.getVisibility());

		controller.newIntent(HOME);
		// Polls at most 50 times, about a second, until the taskbar has buttons. Each round sleeps
		// in real time as well as idling the looper, so work not driven by the paused looper also
		// gets time.
		for (int i = 0; i < 50 && taskbar.getChildCount() == 0; i++) {
			Thread.sleep(20);
			idle(20);
		}
		idle(400);
		assertEquals(View.VISIBLE, taskView.getVisibility());
		assertEquals(APPS.length, taskbar.getChildCount());
		for (int i = 0; i < APPS.length; i++) {
			assertEquals(APPS[i], ((TextView) taskbar.getChildAt(i)).getText().toString());
		}
		assertEquals(R.drawable.wifi_enabled, icon(launcher.findViewById(R.id.wifi_toggle)));
		assertEquals(R.drawable.auto_rotate_locked, icon(launcher.findViewById(R.id.rotate_lock_toggle)));

		// the strip: a fling to the second task page, back, and on to the switch bar page
		int page = taskView.getWidth();
		// One cell height up from the bottom of the task screen, then 24 px down. With a height of
		// 800 and a cellHeight of 100 this gives y = 724, inside the strip.
		int stripY = taskView.getHeight() - launcher.workspace.getCellMetrics().cellHeight + 24;
		// A 100 px leftward fling from the right edge takes the taskbar one page on, to scrollX ==
		// page.
		swipe(taskView, page - 20, stripY, page - 120, stripY, true);
		assertEquals(page, taskbar.getScrollX());
		swipe(taskView, 20, stripY, page - 20, stripY, false);
		assertEquals(0, taskbar.getScrollX());
		// A slow rightward swipe from the task bar's first page brings in the switch bar at its
		// first page.
		swipe(taskView, 20, stripY, page * 2 / 3, stripY, false);
		assertEquals(0, switchbar.getScrollX());

		// a swipe across a switch acts on nothing; a tap acts and shows the new state; the Wi-Fi
		// icon follows the state broadcast
		View rotate = launcher.findViewById(R.id.rotate_lock_toggle);
		// Drags 60 px starting on the rotate toggle's centre. The setting stays 0, so the drag did
		// not count as a tap.
		swipe(taskView, (rotate.getLeft() + rotate.getRight()) / 2f, stripY, (rotate.getLeft() + rotate.getRight()) / 2f - 60, stripY, false);
		assertEquals(0, Settings.System.getInt(launcher.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION));
		// The same spot tapped flips the setting from 0 to 1 and changes the icon.
		tap(taskView, (rotate.getLeft() + rotate.getRight()) / 2f, stripY);
		assertEquals(1, Settings.System.getInt(launcher.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION));
		assertEquals(R.drawable.auto_rotate_enabled, icon(rotate));
		launcher.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
				.putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLING));
		// A short idle lets the broadcast reach its receiver.
		idle(10);
		assertEquals(R.drawable.wifi_enabling, icon(launcher.findViewById(R.id.wifi_toggle)));

		// back on the tasks, a tap runs the one under it
		swipe(taskView, page - 20, stripY, page / 3, stripY, false);
		assertEquals(0, taskbar.getScrollX());
		// Child 1 is Maps, following the APPS order.
		View maps = taskbar.getChildAt(1);
		tap(taskView, (maps.getLeft() + maps.getRight()) / 2f, stripY);
		Intent started = shadowOf(launcher).getNextStartedActivity();
		assertEquals("com.example.maps", started.getComponent().getPackageName());
		// The started intent must carry the new-task flag.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		// Back lowers the screen
		launcher.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Gives the screen time to finish lowering before its visibility is checked.
		idle(600);
		assertEquals(View.GONE, taskView.getVisibility());
	}

	@Test
	public void swipingUpShowsTheSearchPageWhoseQueryIsSearchedOnTheWeb() throws Exception {
		Workspace workspace = launcher.workspace;
		int x = workspace.getWidth() / 2;
		int y = workspace.getHeight() / 2;
		// A 200 px upward swipe from the workspace centre. Index -1 is the search page.
		swipe(workspace, x, y, x, y - 200, false);
		assertEquals(-1, workspace.getCurrentScreenIndex());
		EditText box = (EditText) launcher.findViewById(R.id.search_src_text);
		assertTrue(box.isFocused());

		box.setText("robolectric");
		// Stands for the keyboard's search action on the query box.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Intent search = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
		assertEquals("robolectric", search.getStringExtra(SearchManager.QUERY));

		// leaving the page hides the keyboard
		InputMethodManager keyboard = launcher.getSystemService(InputMethodManager.class);
		// The keyboard is shown first, so that its hiding can be observed.
		keyboard.showSoftInput(box, 0);
		assertTrue(shadowOf(keyboard).isSoftInputVisible());
		// A near-full leftward swipe moves from the search page to page 0.
		swipe(workspace, workspace.getWidth() - 20, y, 20, y, false);
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
		assertEquals(0, workspace.getCurrentScreenIndex());
		assertFalse(box.isFocused());

		// swiping right past page 0 shows it again
		swipe(workspace, 20, y, workspace.getWidth() - 20, y, false);
		assertEquals(-1, workspace.getCurrentScreenIndex());
		assertTrue(box.isFocused());
	}
}
