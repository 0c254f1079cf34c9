/*
 * Robolectric tests that drive the launcher through HomeTouch, with real drawing and 16 ms frames,
 * starting from a saved layout. setUp resets the launcher's process-wide state and sets frame
 * pacing, installs the phone apps, and writes eight saved rows. It then starts the activity and
 * waits until loading ends. The tests swipe between pages, tap icons to launch an app, hit the
 * lock check or open a folder, and send Home as a broadcast plus a HOME intent in either order.
 * displayFrames has to run before start, because start builds the launcher on that fresh state.
 */
package cn.belrotor.launcher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import cn.belrotor.launcher2.util.LauncherLockPatternUtils;
import com.android.internal.widget.LockPatternView;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Pages, launching and the Home key, from a saved layout of two pages with a folder on each. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private HomeTouch finger;
	private Launcher launcher;
	private Workspace workspace;

	@Before
	public void setUp() throws Exception {
		// This comes first so that static edit mode, drag controller and folder state left by an
		// earlier test does not leak into this launcher.
		HomeTouch.displayFrames();
		for (String[] app : StartLauncher.PHONE_APPS) {
			StartLauncher.install(app[0], app[1]);
		}
		// The tests find Mail, Maps and the Tools folder in cells 0 to 2 of page 0, and the Games
		// folder in cell 0 of page 1. Notes and Clock carry 7 and Music and Radio carry 8, the
		// numbers given to Tools and Games, and Tools then opens with two cells.
		LauncherTest.save(context, "Mail", 0, -100, 1, 0, 0, "com.android.email");
		LauncherTest.save(context, "Maps", 0, -100, 1, 1, 0, "com.android.maps");
		LauncherTest.save(context, "Tools", 2, 7, 1, 2, 0, null);
		LauncherTest.save(context, "Notes", 0, 7, 0, 0, 0, "com.android.notes");
		LauncherTest.save(context, "Clock", 0, 7, 0, 1, 0, "com.android.deskclock");
		LauncherTest.save(context, "Games", 2, 8, 2, 0, 0, null);
		LauncherTest.save(context, "Music", 0, 8, 0, 0, 0, "com.android.music");
		LauncherTest.save(context, "Radio", 0, 8, 0, 1, 0, "com.android.radio");
		finger = new HomeTouch(Robolectric.buildActivity(Launcher.class));
		launcher = finger.start();
		workspace = launcher.workspace;
	}

	/**
	 * The swipe runs at y = 150, in steps frames, then the finger is held for hold ms before
	 * lifting. A held finger reports no speed, so the snap then depends only on the distance
	 * dragged.
	 */
	private void swipe(float fromX, float toX, int steps, long hold) {
		float[] at = { fromX, 150 };
		finger.touch(MotionEvent.ACTION_DOWN, at[0], at[1]);
		finger.release(finger.move(at, new float[] { toX, 150 }, steps, hold));
	}

	/**
	 * The page the dots show, kept in a static field of PageIndicator.
	 */
	private static int dotsPage() {
		return ReflectionHelpers.getStaticField(PageIndicator.class, "currentPage");
	}

	@Test
	public void swipeSnapsToTheNextPageAndTheDotsFollowWhileTheDockStays() throws Exception {
		int width = workspace.getWidth();
		View dock = workspace.getScreen(-1);
		// This is the dock's x on screen. It is asserted unchanged after the scroll, so the dock
		// must move along with the scroll offset.
		int dockOnScreen = dock.getLeft() - workspace.getScrollX();
		assertEquals(2, workspace.getScreenCount());

		// 280 px to the left in 5 frames with no hold, a quick fling. Page 1 then sits at a scroll
		// of 2 × width, so page i is at (i + 1) × width.
		swipe(300, 20, 5, 0);
		assertEquals(1, workspace.getCurrentScreenIndex());
		assertEquals(2 * width, workspace.getScrollX());
		assertEquals(1, dotsPage());
		assertEquals(dockOnScreen, dock.getLeft() - workspace.getScrollX());

		// A slow drag of less than half a page snaps back.
		swipe(60, 180, 20, 300);
		assertEquals(1, workspace.getCurrentScreenIndex());
		assertEquals(2 * width, workspace.getScrollX());

		// The restart passes the saved instance state, so the page index and its scroll must come
		// back from it.
		launcher = finger.restart();
		assertEquals(1, launcher.workspace.getCurrentScreenIndex());
		assertEquals(2 * width, launcher.workspace.getScrollX());
		assertEquals(1, dotsPage());
	}

	@Test
	public void tapStartsTheAppAsksForTheLockFirstAndOpensAFolder() throws Exception {
		// Key files are reset before a four-cell pattern is saved, and a row in the app-lock
		// provider then marks Maps as locked.
		LockTestSupport.freshKeyFiles();
		new LauncherLockPatternUtils(launcher).savePattern(Arrays.asList(LockPatternView.Cell.of(0, 0),
				LockPatternView.Cell.of(1, 0), LockPatternView.Cell.of(2, 0), LockPatternView.Cell.of(2, 1)));
		ContentValues locked = new ContentValues();
		locked.put("pkgName", "com.android.maps");
		locked.put("className", "com.android.maps.Main");
		context.getContentResolver().insert(AppLockContract.CONTENT_URI, locked);
		CellLayout page = workspace.getScreen(0);

		finger.tap(page.getCellView(0));
		assertEquals("com.android.email.Main", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

		finger.tap(page.getCellView(1));
		// The locked app is not started directly. The verifier is started for a result and carries
		// Maps' intent in the appIntent extra.
		ShadowActivity.IntentForResult asked = shadowOf(launcher).getNextStartedActivityForResult();
		assertEquals(VerifyLockPatternActivity.class.getName(), asked.intent.getComponent().getClassName());
		assertEquals("com.android.maps.Main", ((Intent) asked.intent.getParcelableExtra("appIntent")).getComponent().getClassName());

		finger.tap(page.getCellView(2));
		// An open folder shows as child 0 of the workspace.
		FolderLayout folder = (FolderLayout) workspace.getChildAt(0);
		assertEquals(View.VISIBLE, folder.getVisibility());
		assertEquals("Tools", folder.getFolderInfo().title.toString());
		assertEquals(2, folder.getCellCount());
		// The frames let the open animation finish before the screenshot.
		finger.frames(400);
		StartLauncher.screenshot(launcher, new File("target/folder.png"));
	}

	@Test
	public void homeClosesTheMenuAndTheFolderAndGoesToTheDefaultPage() throws Exception {
		// Games is opened from page 1, so Home has to bring the view back to page 0.
		swipe(300, 20, 5, 0);
		View games = workspace.getScreen(1).getCellView(0);
		finger.tap(games);
		FolderLayout folder = (FolderLayout) workspace.getChildAt(0);
		assertEquals("Games", folder.getFolderInfo().title.toString());
		launcher.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		Dialog menu = ShadowDialog.getLatestDialog();
		assertTrue(menu.isShowing());

		home(true);
		assertFalse(menu.isShowing());
		assertEquals(View.GONE, folder.getVisibility());
		assertEquals(0, workspace.getCurrentScreenIndex());
		assertEquals(0, dotsPage());
		View taskScreen = launcher.findViewById(mobi.ralvoto.launcher.for21.R.id.taskScreen);
		assertEquals(View.GONE, taskScreen.getVisibility());

		// The HOME intent may come first: the menu closes and nothing else; a Home press that finds
		// nothing open raises the task screen.
		launcher.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		// With the HOME intent first, only the menu closes. The second Home press then finds
		// nothing open and raises the task screen.
		home(false);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(View.GONE, taskScreen.getVisibility());
		home(true);
		assertEquals(View.VISIBLE, taskScreen.getVisibility());
	}

	/** A Home press: the close-system-dialogs broadcast and the HOME intent, in either order. */
	private void home(boolean broadcastFirst) {
		// The homekey reason marks the broadcast as a Home press.
		Intent closeDialogs = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey");
		if (broadcastFirst) {
			context.sendBroadcast(closeDialogs);
			// The idle runs the receiver before the HOME intent arrives. In the other order, the
			// broadcast is delivered during frames(800).
			shadowOf(android.os.Looper.getMainLooper()).idle();
		}
		finger.controller.newIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
		if (!broadcastFirst) {
			context.sendBroadcast(closeDialogs);
		}
		// 800 ms of frames let the folder close and the page scroll finish.
		finger.frames(800);
	}
}
