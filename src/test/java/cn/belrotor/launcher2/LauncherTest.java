/*
 * Starts the launcher activity against apps installed in the package manager and rows written to
 * the favorites table, then compares what the workspace shows with what the table holds. settle
 * runs the main looper until both the icons and the rows stop changing and the model has no loader
 * task, because the model loads on a thread of its own. icons and rows turn each side into plain
 * strings. The tests cover a first start from an empty table, a start from saved rows that include
 * a removed app and a folder, and package added, changed and removed broadcasts while the launcher
 * runs.
 */
package cn.belrotor.launcher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen starts, shows the device's apps and keeps its layout in the database. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private Launcher start() throws Exception {
		// setup runs the activity up to resumed; settle then waits until the first load is over.
		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		settle(launcher);
		return launcher;
	}

	/**
	 * Runs the main thread until the loader is done and the icons and rows have stayed the same
	 * for a while (the model's worker thread runs on its own).
	 */
	private void settle(Launcher launcher) throws Exception {
		LauncherModel model = launcher.getModel();
		String last = null;
		int stable = 0;
		// Up to 500 rounds of 20 ms, about ten seconds, before failing; returning needs 25 equal
		// rounds in a row (about half a second) and no loader task.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
			String now = icons(launcher) + " " + rows();
			// Any change resets the count to 0, so a reload midway restarts the wait.
			stable = now.equals(last) ? stable + 1 : 0;
			last = now;
			// loaderTask is read while holding the model's lock; only a null there together with a
			// stable screen ends the wait.
			synchronized (model.lock) {
				if (stable >= 25 && model.loaderTask == null) {
					return;
				}
			}
		}
		fail("the launcher did not settle");
	}

	/** "title page,x,y" of each icon shown, page -1 being the dock. */
	private static List<String> icons(Launcher launcher) {
		List<String> icons = new ArrayList<String>();
		Workspace workspace = launcher.workspace;
		// Page -1 is read first for the dock, then pages 0 up to getScreenCount() - 1.
		for (int page = -1; page < workspace.getScreenCount(); page++) {
			CellLayout layout = workspace.getScreen(page);
			for (int i = 0; i < layout.getCellCount(); i++) {
				int[] cell = layout.cellToGrid(i);
				icons.add(((TextView) layout.getCellView(i)).getText() + " " + page + "," + cell[0] + "," + cell[1]);
			}
		}
		return icons;
	}

	/** "title container,screen,x,y" of each saved row. */
	private List<String> rows() {
		List<String> rows = new ArrayList<String>();
		Cursor c = context.getContentResolver().query(LauncherSettings.CONTENT_URI, null, null, null, "_id");
		while (c.moveToNext()) {
			rows.add(c.getString(c.getColumnIndexOrThrow("title")) + " " + c.getInt(c.getColumnIndexOrThrow("container"))
					+ "," + c.getInt(c.getColumnIndexOrThrow("screen")) + "," + c.getInt(c.getColumnIndexOrThrow("cellX"))
					+ "," + c.getInt(c.getColumnIndexOrThrow("cellY")));
		}
		c.close();
		return rows;
	}

	/** Writes one favorites row, as the launcher saves it; pkg names the app of a shortcut. */
	static void save(Context context, String title, int itemType, long container, int screen, int x, int y, String pkg) {
		// Rows are written straight through the provider, so the launcher finds them on its next
		// load as if it had saved them.
		ContentValues values = new ContentValues();
		values.put("title", title);
		values.put("itemType", itemType);
		values.put("container", container);
		values.put("screen", screen);
		values.put("cellX", x);
		values.put("cellY", y);
		values.put("spanX", 1);
		values.put("spanY", 1);
		if (pkg != null) {
			// The intent is stored as its toUri(0) string and names class pkg + ".Main", for
			// example com.example.mail.Main.
			Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setClassName(pkg, pkg + ".Main");
			values.put("intent", intent.toUri(0));
			values.put("iconType", 0);
		}
		context.getContentResolver().insert(LauncherSettings.CONTENT_URI, values);
	}

	@Test
	public void firstStartPutsEveryAppOnThePagesAndSavesThem() throws Exception {
		StartLauncher.install("com.example.mail", "Mail");
		StartLauncher.install("com.example.maps", "Maps");
		StartLauncher.install("com.example.notes", "Notes");

		Launcher launcher = start();

		assertEquals(Arrays.asList("Mail 0,0,0", "Maps 0,1,0", "Notes 0,2,0"), icons(launcher));
		// First-start rows are saved with container -100 and screen 1 but shown on page 0, so the
		// table's screen 1 is the workspace's first page; cells fill left to right, 0,0 then 1,0
		// then 2,0.
		assertEquals(Arrays.asList("Mail -100,1,0,0", "Maps -100,1,1,0", "Notes -100,1,2,0"), rows());
	}

	@Test
	public void laterStartShowsTheSavedLayoutWithoutRemovedApps() throws Exception {
		StartLauncher.install("com.example.mail", "Mail");
		StartLauncher.install("com.example.maps", "Maps");
		StartLauncher.install("com.example.notes", "Notes");
		StartLauncher.install("com.example.clock", "Clock");
		// Clock, at container -100 and screen 0, must show in the dock (page -1). Gone names a
		// package that was never installed, so it must be neither shown nor kept as a row.
		save(context, "Clock", 0, -100, 0, 0, 0, "com.example.clock");
		save(context, "Gone", 0, -100, 1, 0, 0, "com.example.gone");
		save(context, "Mail", 0, -100, 1, 1, 0, "com.example.mail");
		// The folder row has container 7, and Maps and Notes name 7 as their container, so both
		// load inside Tools.
		save(context, "Tools", 2, 7, 1, 2, 0, null);
		save(context, "Maps", 0, 7, 0, 0, 0, "com.example.maps");
		save(context, "Notes", 0, 7, 0, 1, 0, "com.example.notes");

		Launcher launcher = start();

		// Gone's cell is not kept: Mail, saved at 1,0, shows at 0,0, and Tools, saved at 2,0,
		// shows at 1,0.
		assertEquals(Arrays.asList("Clock -1,0,0", "Mail 0,0,0", "Tools 0,1,0"), icons(launcher));
		UserFolder folder = (UserFolder) launcher.workspace.getScreen(0).getCellView(1).getTag();
		assertEquals(2, folder.getItemCount());
		assertTrue(rows().toString(), !rows().toString().contains("Gone"));
	}

	@Test
	public void packagesAddedChangedAndRemovedWhileRunning() throws Exception {
		StartLauncher.install("com.example.mail", "Mail");
		StartLauncher.install("com.example.maps", "Maps");
		Launcher launcher = start();
		assertEquals(Arrays.asList("Mail 0,0,0", "Maps 0,1,0"), icons(launcher));

		StartLauncher.install("com.example.fresh", "Fresh");
		// The added app goes to the next free cell, 2,0, and is saved as a row at screen 1.
		context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.fresh")));
		settle(launcher);
		assertEquals(Arrays.asList("Mail 0,0,0", "Maps 0,1,0", "Fresh 0,2,0"), icons(launcher));
		assertTrue(rows().toString(), rows().contains("Fresh -100,1,2,0"));

		TextView maps = (TextView) launcher.workspace.getScreen(0).getCellView(1);
		// The drawable object is kept so that a changed-package broadcast can be checked to have
		// replaced Maps' icon.
		Drawable before = maps.getCompoundDrawables()[1];
		context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_CHANGED, Uri.parse("package:com.example.maps")));
		settle(launcher);
		assertNotSame(before, maps.getCompoundDrawables()[1]);

		// The package is removed from the package manager before the broadcast; the remaining
		// icons close up, with Maps at 0,0 and Fresh at 1,0, and Mail's row is deleted.
		shadowOf(context.getPackageManager()).removePackage("com.example.mail");
		context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.mail")));
		settle(launcher);
		assertEquals(Arrays.asList("Maps 0,0,0", "Fresh 0,1,0"), icons(launcher));
		assertTrue(rows().toString(), !rows().toString().contains("Mail"));
	}
}
