package cn.belrotor.launcher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.util.ReflectionHelpers;

/**
 * Edit mode from the first start with 18 apps (page 0: Browser .. Recorder, page 1: Store, Weather):
 * picking icons up and moving them, folders, the corner badge, leaving edit mode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeEditTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private HomeTouch finger;
	private Launcher launcher;
	private Workspace workspace;
	private SensorManager sensors;

	@Before
	public void setUp() throws Exception {
		HomeTouch.displayFrames();
		// The first 18 of PHONE_APPS fill page 0's 16 cells (4 columns by 4 rows) and put two on
		// page 1.
		for (int i = 0; i < 18; i++) {
			StartLauncher.install(StartLauncher.PHONE_APPS[i][0], StartLauncher.PHONE_APPS[i][1]);
		}
		sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer has to exist, or the shake sent below would reach no listener.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		finger = new HomeTouch(Robolectric.buildActivity(Launcher.class));
		launcher = finger.start();
		workspace = launcher.workspace;
	}

	private BubbleTextView icon(int page, String title) {
		// Page index; -1 is the dock.
		return icon(workspace.getScreen(page), title);
	}

	private BubbleTextView icon(CellLayout layout, String title) {
		// Returns the first cell with this title, or null if none has it.
		for (int i = 0; i < layout.getCellCount(); i++) {
			if (title.equals(((TextView) layout.getCellView(i)).getText().toString())) {
				return (BubbleTextView) layout.getCellView(i);
			}
		}
		return null;
	}

	/** "container,screen,x,y" of the saved row with this title, or null. */
	private String row(String title) {
		Cursor c = context.getContentResolver().query(LauncherSettings.CONTENT_URI, null, "title=?",
				new String[] { title }, null);
		String row = null;
		// Only the first matching row is read.
		if (c.moveToNext()) {
			row = c.getInt(c.getColumnIndexOrThrow("container")) + "," + c.getInt(c.getColumnIndexOrThrow("screen"))
					+ "," + c.getInt(c.getColumnIndexOrThrow("cellX")) + "," + c.getInt(c.getColumnIndexOrThrow("cellY"));
		}
		c.close();
		return row;
	}

	/** Back pressed and let go, as the key reaches the window. */
	private void back() {
		View decor = launcher.getWindow().getDecorView();
		decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// 600 ms of frames let the edit-mode animations finish, then queued work runs.
		finger.frames(600);
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void longPressPicksTheIconUpAndItMovesOnThePageToOtherPagesAndToTheDock() throws Exception {
		BubbleTextView calculator = icon(0, "Calculator");
		// 700 ms is a long press. The returned point is where the finger now is, and each move
		// carries it on.
		float[] at = finger.press(calculator, 700);
		assertTrue(Launcher.isEditMode());
		assertTrue(DragController.getInstance().dragging);
		// In edit mode the other icons are animated; the held one is not.
		assertNotNull(icon(0, "Browser").getAnimation());
		assertEquals(null, calculator.getAnimation());

		// Held at the left edge of Email, it moves in before Email.
		CellLayout page0 = workspace.getScreen(0);
		BubbleTextView email = icon(0, "Email");
		at = finger.move(at, leftEdge(email), 8, 300);
		assertEquals(page0.cellIndexOf(email) - 1, page0.cellIndexOf(calculator));
		// More than 1, so the icon moved in beside Email rather than staying at the front.
		assertTrue(page0.cellIndexOf(calculator) > 1);

		// A shake to the right carries it to the next page.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { 0, 0, 30 }).build());
		// Holding still for 900 ms lets the page change finish.
		at = finger.move(at, at, 1, 900);
		assertEquals(1, workspace.getCurrentScreenIndex());
		assertSame(workspace.getScreen(1), calculator.getParent());

		// Held at the left edge, it goes back.
		at = finger.move(at, new float[] { 3, at[1] }, 8, 1200);
		assertEquals(0, workspace.getCurrentScreenIndex());
		assertSame(page0, calculator.getParent());

		// Onto the dock.
		View dock = workspace.getScreen(-1);
		// Dropped on the dock's center.
		at = finger.move(at, HomeTouch.center(dock), 8, 400);
		finger.release(at);
		assertSame(dock, calculator.getParent());

		back();
		// Saved with the dock as screen 0 and pages from 1. Calculator is in dock cell 0, Calendar
		// at page 0 cell (1,0).
		assertEquals("-100,0,0,0", row("Calculator"));
		assertEquals("-100,1,1,0", row("Calendar"));

		// Page 0 full again, Weather held at the left edge of page 1 goes onto it and pushes its
		// last icon to page 1.
		drag(calculator, leftEdge(icon(0, "Email")));
		back();
		// Page 0 is full again with 16 icons; cell 15 is the one that Weather will push onto page
		// 1.
		View last = page0.getCellView(15);
		at = HomeTouch.center(icon(0, "Notes"));
		// A plain swipe to x 5, with no long press, turns to page 1.
		finger.touch(MotionEvent.ACTION_DOWN, at[0], at[1]);
		finger.release(finger.move(at, new float[] { 5, at[1] }, 5, 0));
		// Held 1200 ms at x 3, Weather is carried back to page 0.
		at = finger.press(icon(1, "Weather"), 700);
		finger.release(finger.move(at, new float[] { 3, at[1] }, 8, 1200));
		assertSame(workspace.getScreen(1), last.getParent());
		assertEquals(16, page0.getCellCount());
		// Page 1 now holds Store and the pushed icon.
		assertEquals(2, workspace.getScreen(1).getCellCount());
		back();
		assertRowsMatchTheScreen();
	}

	private static float[] leftEdge(View icon) {
		// 4 px inside the icon's left edge, at its vertical center.
		return new float[] { HomeTouch.center(icon)[0] - icon.getWidth() / 2f + 4, HomeTouch.center(icon)[1] };
	}

	/** Every icon's saved row says the page and the cell where it shows (a folder's container is its own). */
	private void assertRowsMatchTheScreen() {
		for (int page = 0; page < workspace.getScreenCount(); page++) {
			CellLayout layout = workspace.getScreen(page);
			for (int i = 0; i < layout.getCellCount(); i++) {
				String title = ((TextView) layout.getCellView(i)).getText().toString();
				// Cell i is column i % 4, row i / 4, on screen page + 1. For example, cell 5 on
				// page 0 saves as ",1,1,1".
				assertTrue(title + " " + row(title), row(title).endsWith("," + (page + 1) + "," + i % 4 + "," + i / 4));
			}
		}
	}

	@Test
	public void folderIsMadeFilledOpenedClosedRenamedAndSaved() throws Exception {
		// Calculator dropped on Email's center makes a folder, which takes Email's cell.
		float[] at = finger.press(icon(0, "Calculator"), 700);
		BubbleTextView target = icon(0, "Email");
		at = finger.move(at, HomeTouch.center(target), 8, 400);
		finger.release(at);

		// While it shows, the open folder is the workspace's first child.
		FolderLayout folderView = (FolderLayout) workspace.getChildAt(0);
		UserFolder folder = (UserFolder) target.getTag();
		assertEquals(View.VISIBLE, folderView.getVisibility());
		assertEquals(context.getString(mobi.ralvoto.launcher.for21.R.string.default_folder_name), folder.title.toString());
		assertEquals(2, folder.getItemCount());
		// Writes an image of the open folder to target/folder-edit.png.
		StartLauncher.screenshot(launcher, new File("target/folder-edit.png"));

		// A tap outside the folder closes it.
		finger.tap(HomeTouch.center(workspace)[0], 3);
		// y 3 is the top of the workspace, outside the folder.
		finger.frames(400);
		assertEquals(View.GONE, folderView.getVisibility());

		// Out of edit mode, Camera long-pressed and held 1.2 s on the folder opens it, and dropped inside goes in.
		back();
		BubbleTextView camera = icon(0, "Camera");
		at = finger.press(camera, 700);
		// 1300 ms over the folder is longer than the 1.2 s hold that opens it.
		at = finger.move(at, HomeTouch.center(target), 8, 1300);
		assertEquals(View.VISIBLE, folderView.getVisibility());
		at = finger.move(at, HomeTouch.center(folderView), 8, 400);
		finger.release(at);
		assertEquals(3, folder.getItemCount());

		// Renamed in the folder, still open: Enter takes the name, an empty one (Done) is not taken.
		assertEquals(View.VISIBLE, folderView.getVisibility());
		TextView title = folderView.titleEdit;
		float[] header = HomeTouch.center(title);
		finger.tap(header[0], header[1]);
		title.setText("Games");
		// Enter, on key up, commits the name.
		title.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertEquals("Games", folder.title.toString());
		title.setText("");
		// Done with an empty field keeps the old name.
		title.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("Games", folder.title.toString());

		back();
		assertEquals(View.GONE, folderView.getVisibility());
		assertNotNull(row("Games"));
		// Camera's container is the folder's id and its cell is (2,0), the third item.
		assertEquals(folder.container + ",0,2,0", row("Camera"));

		// A new start reads the name and the order back.
		List<String> order = titles(folder);
		// The restart reads everything back from the database, so the contents must keep their
		// order.
		launcher = finger.restart();
		assertEquals(order, titles((UserFolder) icon(launcher.workspace.getScreen(0), "Games").getTag()));

		// Calendar, put on the dock, held on Browser (the page's cell of the same index) makes a folder too.
		workspace = launcher.workspace;
		BubbleTextView browser = icon(0, "Browser");
		CellLayout dock = workspace.getScreen(-1);
		drag(icon(0, "Calendar"), HomeTouch.center(dock));
		// The dock's cell 0 sits on the same index as Browser's cell on the page.
		drag(icon(dock, "Calendar"), HomeTouch.center(browser));
		assertEquals(2, ((UserFolder) browser.getTag()).getItemCount());
	}

	private static List<String> titles(UserFolder folder) {
		List<String> titles = new ArrayList<>();
		for (Object item : folder.getContents()) {
			titles.add(((ShortcutInfo) item).title.toString());
		}
		return titles;
	}

	/** Picks the icon up (a press in edit mode, else a long press) and drops it at the point. */
	private void drag(BubbleTextView icon, float[] to) {
		// In edit mode a 200 ms press picks the icon up; outside it, a 700 ms long press is
		// needed.
		float[] at = finger.press(icon, Launcher.isEditMode() ? 200 : 700);
		assertSame(icon, DragController.getInstance().dragView);
		finger.release(finger.move(at, to, 8, 400));
	}

	@Test
	public void folderHeaderTakesTapsItemsLeaveAndAFolderTakesTwelve() throws Exception {
		// A new folder (Calculator onto Email) opens; in its header a second tap keeps the editor,
		// the X clears the name and an empty one reverts.
		BubbleTextView email = icon(0, "Email");
		float[] above = HomeTouch.center(email);
		drag(icon(0, "Calculator"), above);
		FolderLayout folderView = (FolderLayout) workspace.getChildAt(0);
		UserFolder folder = (UserFolder) email.getTag();
		String name = folder.title.toString();
		int[] xy = new int[2];
		icon(0, "Browser").getLocationInWindow(xy);
		// 4 px inside Browser's left edge, one icon height above Email's center. This is the drop
		// point outside the folder.
		float[] out = { xy[0] + 4, above[1] - email.getHeight() };
		float[] header = HomeTouch.center(folderView.titleEdit);
		finger.tap(header[0], header[1]);
		// A second tap in the header must keep the editor focused.
		finger.tap(header[0], header[1]);
		assertTrue(folderView.titleEdit.isFocused());
		// The rect is read by reflection. Its y is shifted to the folder's top in the window; its
		// x is used as it is.
		Rect x = ReflectionHelpers.getField(folderView, "clearButtonRect");
		finger.tap(x.centerX(), x.centerY() + HomeTouch.center(folderView)[1] - folderView.getHeight() / 2f);
		assertEquals("", folderView.titleEdit.getText().toString());
		// Done with an empty name puts the old name back.
		folderView.titleEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(name, folderView.titleEdit.getText().toString());

		// Calculator dragged out lands on the page; the new folder, left with Email, is Email again.
		drag(icon(folderView, "Calculator"), out);
		assertEquals(View.GONE, folderView.getVisibility());
		assertNotNull(icon(0, "Calculator"));
		// A folder left with one item turns back into that shortcut and its saved row goes.
		assertTrue(email.getTag() instanceof ShortcutInfo);
		assertEquals(null, row(name));

		// Made again out of edit mode and left by Back, it closes and the rows follow the cells
		// that its close shifts; then, emptied one by one, it goes away.
		back();
		drag(icon(0, "Calculator"), HomeTouch.center(email));
		back();
		assertRowsMatchTheScreen();
		for (String title : new String[] { "Email", "Calculator" }) {
			// Each tap reopens the folder before the next item is dragged out.
			finger.tap(email);
			drag(icon(folderView, title), out);
		}
		assertNotNull(icon(0, "Email"));
		// The folder's view is off the page; Email shows in a view of its own.
		assertEquals(null, email.getParent());
		assertEquals(null, row(name));

		// A folder takes twelve and no thirteenth.
		drag(icon(0, "Calculator"), HomeTouch.center(icon(0, "Email")));
		// A tap at the top closes the new folder.
		finger.tap(HomeTouch.center(workspace)[0], 3);
		finger.frames(400);
		folder = (UserFolder) icon(0, name).getTag();
		above = HomeTouch.center(icon(0, name));
		CellLayout page0 = workspace.getScreen(0);
		// The folder starts with 2 items. Ten drags go in to make twelve; the eleventh is refused.
		// Page 0 keeps 16 - 1 - 10 = 5 icons.
		for (int i = 0; i < 11; i++) {
			drag((BubbleTextView) page0.getCellView(page0.getCellCount() - 1), above);
		}
		assertEquals(12, folder.getItemCount());
		assertEquals(5, page0.getCellCount());
	}

	@Test
	public void cornerBadgeDeletesAndLeavingEditModeSavesAndDropsEmptyPages() throws Exception {
		finger.release(finger.press(icon(0, "Browser"), 700));
		assertTrue(Launcher.isEditMode());

		BubbleTextView calculator = icon(0, "Calculator");
		int[] xy = new int[2];
		calculator.getLocationInWindow(xy);
		// 2 px inside the top-left corner is where the delete badge sits.
		finger.tap(xy[0] + 2, xy[1] + 2);
		assertEquals(null, icon(0, "Calculator"));

		float[] at = HomeTouch.center(icon(0, "Notes"));
		finger.touch(MotionEvent.ACTION_DOWN, at[0], at[1]);
		// A plain swipe to x 5 turns to page 1.
		finger.release(finger.move(at, new float[] { 5, at[1] }, 5, 0));
		assertEquals(1, workspace.getCurrentScreenIndex());
		for (String title : new String[] { "Store", "Weather" }) {
			icon(1, title).getLocationInWindow(xy);
			finger.tap(xy[0] + 2, xy[1] + 2);
		}
		// Page 1 is empty now. Leaving edit mode drops it.
		assertEquals(0, workspace.getScreen(1).getCellCount());

		back();
		assertEquals(1, workspace.getScreenCount());
		assertEquals(0, workspace.getCurrentScreenIndex());
		assertEquals(null, row("Calculator"));
		assertEquals(null, row("Weather"));
		assertEquals("-100,1,1,0", row("Calendar"));

		// With nothing open, Back leaves the home screen as it is.
		back();
		// With nothing open, Back neither finishes the launcher nor changes the page.
		assertFalse(launcher.isFinishing());
		assertEquals(0, workspace.getCurrentScreenIndex());
	}
}
