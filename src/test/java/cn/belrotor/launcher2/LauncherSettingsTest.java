/*
 * Runs the home screen and its Settings activity together. setUp installs four example apps and
 * marks storage mounted; saveLayout writes a page and a folder straight into the favorites table;
 * startHome builds the launcher. choose walks Menu, Settings, an entry and its dialog, then
 * resumes the home screen so icons can read back its reaction. The tests cover icon sorting by
 * name, install time and launch count, backup and restore, reset, setting up and verifying the app
 * lock, and the log lines written on resume and pause. Layout and install times must be set before
 * startHome, and each choose pauses the home screen before Settings starts and resumes it
 * afterwards.
 */
package cn.belrotor.launcher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.belrotor.launcher2.util.LauncherLockPatternUtils;
import com.android.internal.widget.LockPatternView;

import mobi.ralvoto.launcher.for21.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

/** From the home screen's menu to Settings and back: what the home screen does with the choices. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherSettingsTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Kept so the launcher can be paused and resumed around Settings, as when another activity
	 * comes to the front.
	 */
	private ActivityController<Launcher> home;
	private Launcher launcher;

	@Before
	public void setUp() throws Exception {
		LockTestSupport.freshKeyFiles();
		// The backup and restore write and read a file under external storage, so it is marked
		// mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Each app's package is com.example plus its lower-cased title, for example Mail becomes
		// com.example.mail, matching the packages that save and installedAt build.
		for (String app : new String[] { "Mail", "Maps", "Notes", "Clock" }) {
			StartLauncher.install("com.example." + app.toLowerCase(), app);
		}
	}

	/** Points the app's package file at one modified at this time. */
	private void installedAt(String app, long time) throws Exception {
		// The file must exist before its modification time can be set; pointing sourceDir at it
		// gives each app its own time, which the launcher stores as installTime.
		File apk = new File(context.getCacheDir(), app + ".apk");
		apk.createNewFile();
		apk.setLastModified(time);
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo("com.example." + app)
				.applicationInfo.sourceDir = apk.getPath();
	}

	/** A layout saved earlier: Notes before Mail, and a folder holding Maps before Clock. */
	private void saveLayout() {
		// Arguments are title, type, container, screen, x and y. Screen 1 rows show on the
		// workspace's first page, and the folder's items keep their cells inside the folder.
		save("Notes", 0, -100, 1, 0, 0);
		save("Mail", 0, -100, 1, 1, 0);
		// A folder's container holds its own folder id, and its items' container names it.
		save("Tools", 2, 7, 1, 2, 0);
		save("Maps", 0, 7, 0, 0, 0);
		save("Clock", 0, 7, 0, 1, 0);
	}

	private void save(String title, int itemType, long container, int screen, int x, int y) {
		// Only type 0 rows are given a package, so the folder row is saved without an intent.
		LauncherTest.save(context, title, itemType, container, screen, x, y,
				itemType == 0 ? "com.example." + title.toLowerCase() : null);
	}

	private void startHome() throws Exception {
		home = Robolectric.buildActivity(Launcher.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup();
		launcher = home.get();
		// setup runs the launcher up to resumed, and settle then waits for the first load to
		// finish.
		StartLauncher.settle();
	}

	/** Menu → Settings, as the user opens it; the home screen goes to the back. */
	private Settings openSettings() {
		View decor = launcher.getWindow().getDecorView();
		decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		shadowOf(Looper.getMainLooper()).idle();
		// Entry 3 is Settings; the home screen is paused before Settings is built, in the order
		// the system would use.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(3);
		Intent settings = shadowOf(launcher).getNextStartedActivity();
		home.pause();
		return Robolectric.buildActivity(Settings.class, settings).setup().get();
	}

	private static void click(Settings settings, String key) {
		// Idling afterwards lets any dialog the preference opens be shown before it is looked up.
		settings.findPreference(key).performClick(settings.getPreferenceScreen());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Menu → Settings → the entry; then the dialog's choice (an order) or its OK button (-1), if it asks.
	 * Settings closes itself and the home screen comes back to the front.
	 */
	private void choose(String key, int choice) throws Exception {
		Settings settings = openSettings();
		click(settings, key);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A choice of 0 or more clicks that list item; -1 presses OK only if a dialog is showing,
		// so entries that act without asking also pass through.
		if (choice >= 0) {
			shadowOf(dialog).clickOnItem(choice);
		} else if (dialog != null && dialog.isShowing()) {
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		}
		shadowOf(Looper.getMainLooper()).idle();
		// Settings must finish itself after the choice; the home screen is then resumed and
		// settled so that it has applied the change.
		assertTrue(settings.isFinishing());
		home.resume();
		StartLauncher.settle();
	}

	/** "title x,y" of each icon on the first page, and of each folder item in the order it shows. */
	private List<String> icons() {
		List<String> icons = new ArrayList<String>();
		CellLayout page = launcher.workspace.getScreen(0);
		for (int i = 0; i < page.getCellCount(); i++) {
			ItemInfo item = (ItemInfo) page.getCellView(i).getTag();
			// Page icons are placed by cellToGrid on their cell index, while folder items report
			// their own cellX and cellY in the order sortItems returns.
			int[] cell = page.cellToGrid(i);
			icons.add(((TextView) page.getCellView(i)).getText() + " " + cell[0] + "," + cell[1]);
			if (item instanceof UserFolder) {
				for (Object inside : ((UserFolder) item).sortItems()) {
					ShortcutInfo shortcut = (ShortcutInfo) inside;
					icons.add(shortcut.title + " " + shortcut.cellX + "," + shortcut.cellY);
				}
			}
		}
		return icons;
	}

	private void lockMail() {
		ContentValues locked = new ContentValues();
		locked.put("pkgName", "com.example.mail");
		locked.put("className", "com.example.mail.Main");
		context.getContentResolver().insert(AppLockContract.CONTENT_URI, locked);
	}

	/** What SetLockPatternActivity saves before it returns RESULT_OK (its own test draws it). */
	private static void savePattern(Activity activity) {
		new LauncherLockPatternUtils(activity).savePattern(Arrays.asList(LockPatternView.Cell.of(0, 0),
				LockPatternView.Cell.of(0, 1), LockPatternView.Cell.of(0, 2), LockPatternView.Cell.of(1, 2)));
	}

	private static File backupFile() {
		return new File(Environment.getExternalStorageDirectory(), ".espierlauncher/backups/.ralvoto_launcher_backup");
	}

	@Test
	public void iconOrderResortsTheHomeScreenAndFoldersOnReturn() throws Exception {
		// With icon_sort already "1", the first start sorts by install time, the same order as
		// choice 1 below.
		context.getSharedPreferences("home_settings", 0).edit().putString("icon_sort", "1").commit();
		saveLayout();
		// Installed an hour apart, Notes last.
		String[] installed = { "mail", "clock", "maps", "notes" };
		for (int i = 0; i < installed.length; i++) {
			// Install times follow the order mail, clock, maps, notes, so Notes is newest at
			// 1700000000000 + 3 × 3600000 = 1700010800000. Newest first puts Notes before Mail on
			// the page and Maps before Clock in the folder.
			installedAt(installed[i], 1700000000000L + i * 3600000L);
		}
		startHome();
		assertEquals(Arrays.asList("Notes 0,0", "Mail 1,0", "Tools 2,0", "Maps 0,0", "Clock 1,0"), icons());

		choose("icon_sort", 0);
		// By name, Mail comes before Notes and Clock before Maps; the folder row Tools stays at
		// 2,0 in every order.
		assertEquals(Arrays.asList("Mail 0,0", "Notes 1,0", "Tools 2,0", "Clock 0,0", "Maps 1,0"), icons());

		// By install time: the newest first, the folder after the apps.
		choose("icon_sort", 1);
		assertEquals(Arrays.asList("Notes 0,0", "Mail 1,0", "Tools 2,0", "Maps 0,0", "Clock 1,0"), icons());

		// By score: Mail (cell 1) launched once, Notes (cell 0) three times. Time passes first: a
		// touch while the page still settles would scroll it.
		HomeTouch finger = new HomeTouch(home);
		finger.frames(600);
		for (int cell : new int[] { 1, 0, 0, 0 }) {
			finger.tap(launcher.workspace.getScreen(0).getCellView(cell));
		}
		choose("icon_sort", 2);
		// Notes, with three launches, leads Mail, with one; the folder's apps were not launched
		// and show Clock before Maps.
		assertEquals(Arrays.asList("Notes 0,0", "Mail 1,0", "Tools 2,0", "Clock 0,0", "Maps 1,0"), icons());

		// An app installed while the home screen runs is the newest.
		StartLauncher.install("com.example.radio", "Radio");
		// Radio's time is one hour after Notes, 1700014400000, and is set before the broadcast so
		// that the launcher reads it when adding the app.
		installedAt("radio", 1700000000000L + 4 * 3600000L);
		context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.radio")));
		StartLauncher.settle();
		choose("icon_sort", 1);
		// Radio takes 0,0 and every page icon moves one cell right, Tools to 3,0.
		assertEquals(Arrays.asList("Radio 0,0", "Notes 1,0", "Mail 2,0", "Tools 3,0", "Maps 0,0", "Clock 1,0"),
				icons());
		// The install time read from the package file is also saved in Radio's installTime column.
		Cursor row = context.getContentResolver().query(LauncherSettings.CONTENT_URI, new String[] { "installTime" },
				"title=?", new String[] { "Radio" }, null);
		assertTrue(row.moveToNext());
		assertEquals(1700000000000L + 4 * 3600000L, row.getLong(0));
		row.close();
	}

	@Test
	public void backupWritesTheLayoutToExternalStorage() throws Exception {
		saveLayout();
		// Mail is locked before the launcher starts, so the backup must write LockState="1" on
		// Mail's element.
		lockMail();
		startHome();

		choose("settings_backup", -1);
		String backup = new String(Files.readAllBytes(backupFile().toPath()), "UTF-8");
		// (?s) lets . cross line breaks, and [^>]* keeps the match inside Mail's element, between
		// its Title and LockState.
		assertTrue(backup, backup.matches("(?s).*Title=\"Mail\"[^>]*LockState=\"1\".*"));
		assertTrue(backup, backup.contains("Title=\"Tools\" ItemType=\"2\""));
		assertTrue(backup, backup.contains("SettingItem=\"icon_sort\""));
	}

	@Test
	public void restoreBringsBackTheLayoutOfTheBackup() throws Exception {
		context.getSharedPreferences("home_settings", 0).edit().putString("icon_sort", "1").commit();
		saveLayout();
		startHome();
		choose("settings_backup", -1);
		// A snapshot of the install-time order just backed up; sorting by name next must change
		// it, so the restore has something to undo.
		List<String> backedUp = icons();
		// The icons move: sorted by name.
		choose("icon_sort", 0);
		assertFalse(backedUp.equals(icons()));

		choose("settings_restore", -1);
		assertEquals(backedUp, icons());

		// A damaged backup (an item without its title) restores nothing.
		String backup = new String(Files.readAllBytes(backupFile().toPath()), "UTF-8");
		// Dropping Clock's Title attribute leaves one item without a title; the restore from that
		// file must change nothing, so the icons still equal the earlier restore.
		Files.write(backupFile().toPath(), backup.replace(" Title=\"Clock\"", "").getBytes("UTF-8"));
		choose("settings_restore", -1);
		assertEquals(backedUp, icons());
	}

	@Test
	public void resetPlacesAllAppsAnew() throws Exception {
		saveLayout();
		startHome();
		choose("settings_reset", -1);
		// The saved folder is gone and the four installed apps fill the first four cells; the row
		// count of 4 shows that the old rows were replaced, not kept.
		assertEquals(Arrays.asList("Clock 0,0", "Mail 1,0", "Maps 2,0", "Notes 3,0"), icons());
		Cursor rows = context.getContentResolver().query(LauncherSettings.CONTENT_URI, null, null, null, null);
		assertEquals(4, rows.getCount());
		rows.close();
	}

	@Test
	public void appLockOnAsksTypeThenPatternAskedBeforeTheListAndOffClearsBoth() throws Exception {
		startHome();
		Settings settings = openSettings();
		click(settings, "applock_chooser");
		Intent list = shadowOf(settings).getNextStartedActivity();
		// With no lock set yet, Settings opens the list with Enabled false.
		assertFalse(list.getBooleanExtra("Enabled", true));
		ApplicationSelector selector = Robolectric.buildActivity(ApplicationSelector.class, list).setup().get();
		AppLockToggle toggle = (AppLockToggle) selector.findViewById(R.id.applock_switch);
		// Turning the toggle on starts the lock-type chooser for a result, whose first entry leads
		// to SetLockPatternActivity.
		toggle.performClick();
		ShadowActivity.IntentForResult type = shadowOf(selector).getNextStartedActivityForResult();
		SettingsLockActivity lockType = Robolectric.buildActivity(SettingsLockActivity.class, type.intent).setup().get();
		ListView types = lockType.getListView();
		types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
		ShadowActivity.IntentForResult pattern = shadowOf(lockType).getNextStartedActivityForResult();
		assertEquals(SetLockPatternActivity.class.getName(), pattern.intent.getComponent().getClassName());
		savePattern(lockType);
		// Results are passed back by hand: the pattern activity's OK reaches the type chooser, and
		// the chooser's own result code is then handed to the selector, which must check the
		// toggle.
		shadowOf(lockType).receiveResult(pattern.intent, Activity.RESULT_OK, null);
		shadowOf(selector).receiveResult(type.intent, shadowOf(lockType).getResultCode(), null);
		assertTrue(toggle.isChecked());

		// With the lock set, the list asks for it first.
		click(settings, "applock_chooser");
		ShadowActivity.IntentForResult asked = shadowOf(settings).getNextStartedActivityForResult();
		assertEquals(VerifyLockPatternActivity.class.getName(), asked.intent.getComponent().getClassName());
		// Once a pattern is set, the entry first opens VerifyLockPatternActivity; only after its
		// OK does Settings start the list, now with Enabled true.
		shadowOf(settings).receiveResult(asked.intent, Activity.RESULT_OK, new Intent());
		list = shadowOf(settings).getNextStartedActivity();
		assertTrue(list.getBooleanExtra("Enabled", false));

		selector = Robolectric.buildActivity(ApplicationSelector.class, list).setup().get();
		// A password is saved as well, so turning the lock off must clear both the pattern and the
		// password and switch the preference off.
		new LauncherLockPatternUtils(selector).savePassword("secret");
		((AppLockToggle) selector.findViewById(R.id.applock_switch)).performClick();
		assertFalse(LauncherLockPatternUtils.isPatternSet());
		assertFalse(LauncherLockPatternUtils.isPasswordSet());
		assertFalse(context.getSharedPreferences("home_settings", 0).getBoolean("applock_switch", true));
	}

	@Test
	public void lockedIconOnTheHomeScreenAsksForThePattern() throws Exception {
		lockMail();
		startHome();
		savePattern(launcher);

		View mail = launcher.workspace.getScreen(0).getCellView(1);
		assertEquals("Mail", ((TextView) mail).getText().toString());
		mail.performClick();
		ShadowActivity.IntentForResult asked = shadowOf(launcher).getNextStartedActivityForResult();
		assertEquals(VerifyLockPatternActivity.class.getName(), asked.intent.getComponent().getClassName());
		// The launcher asks for the pattern with request code 3; handing the asking intent back as
		// the OK result's data must start Mail's own activity.
		assertEquals(3, asked.requestCode);
		// The right pattern (VerifyLockPatternActivity's own test draws it) hands the app back.
		shadowOf(launcher).receiveResult(asked.intent, Activity.RESULT_OK, asked.intent);
		assertEquals("com.example.mail.Main", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void resumeAndPauseReachTheAnalytics() throws Exception {
		startHome();
		home.pause();
		// Settings is built without an intent only to produce its resume and pause log lines.
		Robolectric.buildActivity(Settings.class).setup().pause();
		List<String> calls = new ArrayList<String>();
		// Each call is logged under tag "c"; containsAll ignores both the order and any extra
		// entries.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("c")) {
			calls.add(item.msg);
		}
		assertTrue(calls.toString(), calls.containsAll(Arrays.asList("b (resume) " + Launcher.class.getName(),
				"a (pause) " + Launcher.class.getName(), "b (resume) " + Settings.class.getName(),
				"a (pause) " + Settings.class.getName())));
	}
}
