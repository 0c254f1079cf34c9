/*
 * Drives the running home screen through Robolectric. The Menu key opens an AlertDialog whose four
 * entries start Settings, start a wallpaper chooser or start nothing, and a close-system-dialogs
 * broadcast dismisses that dialog. A date-changed broadcast invalidates the workspace. A change
 * notified on the call log URI makes the dialer's icon gain or lose a badge. Each step idles the
 * main looper or calls StartLauncher.settle before it asserts, so the launcher's queued key,
 * broadcast and observer work has run first.
 */
package cn.belrotor.launcher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.provider.CallLog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import mobi.ralvoto.launcher.for21.R;

/** The launcher's menu, the date-changed broadcast and the missed calls on the dialer's icon. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherMenuTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/** The Menu key, pressed and let go, as the window gets it. */
	private static AlertDialog pressMenu(Launcher launcher) {
		View decor = launcher.getWindow().getDecorView();
		decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		// Idling runs the queued work that shows the dialog, so getLatestDialog returns the menu
		// this press opened.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(menu.isShowing());
		return menu;
	}

	/**
	 * Entries are clicked by position in the list, 0 for Wallpaper through 3 for Settings, as the
	 * label check below shows; each choice must also close the menu.
	 */
	private static void choose(AlertDialog menu, int entry) {
		shadowOf(menu).clickOnItem(entry);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(menu.isShowing());
	}

	@Test
	public void menuKeyOpensTheMenuWhoseEntriesDoWhatTheySay() throws Exception {
		Launcher launcher = (Launcher) StartLauncher.startHome();

		AlertDialog menu = pressMenu(launcher);
		ListAdapter entries = menu.getListView().getAdapter();
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < entries.getCount(); i++) {
			labels.add(((TextView) entries.getView(i, null, menu.getListView())).getText().toString());
		}
		assertEquals(Arrays.asList("Wallpaper", "System update", "System mode", "Settings"), labels);

		choose(menu, 3);
		// Entry 3 must start the app's own Settings class and no other activity.
		assertEquals(Settings.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

		choose(pressMenu(launcher), 0);
		Intent chooser = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real set-wallpaper intent in EXTRA_INTENT; resolving that inner
		// intent shows that WallpaperChooser is among the activities offered.
		Intent setWallpaper = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		List<String> choices = new ArrayList<String>();
		for (ResolveInfo info : context.getPackageManager().queryIntentActivities(setWallpaper,
				PackageManager.MATCH_DEFAULT_ONLY)) {
			choices.add(info.activityInfo.name);
		}
		assertTrue(choices.toString(), choices.contains(WallpaperChooser.class.getName()));

		choose(pressMenu(launcher), 1);
		// "System update" closes the menu but starts no activity, so nothing is queued.
		assertNull(shadowOf(launcher).getNextStartedActivity());

		menu = pressMenu(launcher);
		// A close-system-dialogs broadcast with reason "homekey" must dismiss the open menu; the
		// Menu press afterwards checks that a fresh menu still opens.
		context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(menu.isShowing());
		pressMenu(launcher);
	}

	@Test
	public void dateChangeReachesTheLauncher() throws Exception {
		Launcher launcher = (Launcher) StartLauncher.startHome();
		ShadowView workspace = shadowOf(launcher.workspace);
		// The flag is cleared and the launcher settles first, so that a later invalidation can
		// only come from the broadcast.
		workspace.clearWasInvalidated();
		StartLauncher.settle();
		assertFalse(workspace.wasInvalidated());

		context.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
		StartLauncher.settle();
		assertTrue(workspace.wasInvalidated());
	}

	/** The call log's answer to the counter's query: that many new missed calls. */
	private static final class MissedCalls extends BaseCursor {
		/**
		 * Set by the test between notifications; getCount reports it as the number of new missed
		 * calls.
		 */
		int count;

		@Override
		public int getCount() {
			return count;
		}

		/**
		 * Overridden to do nothing, so the launcher closing the cursor after one query leaves the
		 * same object to answer the next.
		 */
		@Override
		public void close() {
		}
	}

	/** The colour of the icon where the badge's top is, or would be. */
	private int badgeTop(Launcher launcher, String title) {
		// Reads one pixel, at x = icon width minus half the badge's intrinsic width and y = one
		// eighth of the badge's height. For a 96-pixel-wide icon and a 32 by 32 badge, that is
		// pixel (80, 4).
		CellLayout page = launcher.workspace.getScreen(0);
		for (int i = 0; i < page.getCellCount(); i++) {
			TextView icon = (TextView) page.getCellView(i);
			if (icon.getText().toString().equals(title)) {
				// The icon's image is its top compound drawable (index 1), a BitmapDrawableWrapper
				// whose bitmap is what is sampled.
				Bitmap bitmap = ((BitmapDrawableWrapper) icon.getCompoundDrawables()[1]).getBitmap();
				Drawable badge = launcher.getDrawable(R.drawable.icon_shuzi1);
				return bitmap.getPixel(bitmap.getWidth() - badge.getIntrinsicWidth() / 2, badge.getIntrinsicHeight() / 8);
			}
		}
		throw new AssertionError("no icon " + title);
	}

	@Test
	public void missedCallsShowOnTheDialersIcon() throws Exception {
		StartLauncher.install("com.android.dialer", "Phone");
		StartLauncher.install("com.android.music", "Music");
		// The phone's dialer answers ACTION_DIAL.
		IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
		dial.addCategory(Intent.CATEGORY_DEFAULT);
		dial.addDataScheme("tel");
		shadowOf(context.getPackageManager()).addIntentFilterForActivity(
				new ComponentName("com.android.dialer", "com.android.dialer.Main"), dial);
		// Every call-log query gets this cursor, so setting count and then notifying the URI is
		// how calls are fed to the launcher.
		MissedCalls calls = new MissedCalls();
		shadowOf(context.getContentResolver()).setCursor(CallLog.Calls.CONTENT_URI, calls);
		final int red = 0xFFD32F2F;

		Launcher launcher = (Launcher) StartLauncher.startHome();
		// With no missed calls yet, the sampled pixel must not be the badge colour.
		assertNotEquals(red, badgeTop(launcher, "Phone"));

		calls.count = 3;
		context.getContentResolver().notifyChange(CallLog.Calls.CONTENT_URI, null);
		StartLauncher.settle();
		assertEquals(red, badgeTop(launcher, "Phone"));
		// Music does not answer ACTION_DIAL with tel, so it must stay unbadged while Phone shows
		// the badge.
		assertNotEquals(red, badgeTop(launcher, "Music"));

		calls.count = 0;
		context.getContentResolver().notifyChange(CallLog.Calls.CONTENT_URI, null);
		StartLauncher.settle();
		// Dropping the count to 0 and notifying again must remove the badge.
		assertNotEquals(red, badgeTop(launcher, "Phone"));
	}
}
