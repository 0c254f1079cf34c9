package cn.belrotor.launcher2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The program's start (README): Robolectric plays the phone. It has a few apps installed, starts
 * the manifest's home activity with the manifest's Application, prints the icons the home screen
 * shows and writes a screenshot to target/launcher.png. Run it with
 * {@code mvn -B -q test -Dtest=StartLauncher}; its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher {
	/**
	 * Package name and label of each app. Every app gets one launcher activity named package +
	 * ".Main".
	 */
	static final String[][] PHONE_APPS = {
		{ "com.android.dialer", "Phone" },
		{ "com.android.messaging", "Messages" },
		{ "com.android.contacts", "Contacts" },
		{ "com.android.chrome", "Browser" },
		{ "com.android.camera", "Camera" },
		{ "com.android.gallery", "Gallery" },
		{ "com.android.calendar", "Calendar" },
		{ "com.android.deskclock", "Clock" },
		{ "com.android.calculator", "Calculator" },
		{ "com.android.music", "Music" },
		{ "com.android.email", "Email" },
		{ "com.android.maps", "Maps" },
		{ "com.android.notes", "Notes" },
		{ "com.android.weather", "Weather" },
		{ "com.android.files", "Files" },
		{ "com.android.recorder", "Recorder" },
		{ "com.android.radio", "Radio" },
		{ "com.android.store", "Store" },
		{ "com.android.video", "Videos" },
	};

	@Test
	public void start() throws Exception {
		for (String[] app : PHONE_APPS) {
			install(app[0], app[1]);
		}
		// Apps are installed before the home activity starts, so its first load already finds
		// them.
		Activity home = startHome();
		printIcons(home);
		screenshot(home, new File("target/launcher.png"));
	}

	/** Puts a launchable app (one MAIN/LAUNCHER activity) on the device. */
	static void install(String pkg, String label) throws Exception {
		// Registering the package alone is not enough. The activity and its MAIN/LAUNCHER filter
		// are what let a launcher query find the app.
		Context context = RuntimeEnvironment.getApplication();
		ShadowPackageManager spm = shadowOf(context.getPackageManager());
		ApplicationInfo appInfo = new ApplicationInfo();
		appInfo.packageName = pkg;
		appInfo.nonLocalizedLabel = label;
		ActivityInfo activity = new ActivityInfo();
		activity.packageName = pkg;
		// TaskScreenTest builds its recent tasks on this ".Main" name.
		activity.name = pkg + ".Main";
		activity.nonLocalizedLabel = label;
		activity.applicationInfo = appInfo;
		activity.exported = true;
		PackageInfo packageInfo = new PackageInfo();
		packageInfo.packageName = pkg;
		packageInfo.applicationInfo = appInfo;
		spm.installPackage(packageInfo);
		spm.addOrUpdateActivity(activity);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		spm.addIntentFilterForActivity(new ComponentName(pkg, activity.name), filter);
	}

	/** Starts the activity the manifest names for HOME, as the system does after boot. */
	static Activity startHome() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// setPackage limits the lookup to this app's own HOME activity, even if other packages had
		// one.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
				.setPackage(context.getPackageName());
		// Returns null when the manifest declares no HOME activity, and the next line then throws.
		ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
		Class<? extends Activity> homeClass = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(homeClass, intent);
		// visible() attaches the window, so views are laid out and get a size; the screenshot
		// needs that.
		controller.create().start().resume().visible();
		settle();
		return controller.get();
	}

	/** Lets the app's threads and the main thread run until the screen is up. */
	static void settle() throws InterruptedException {
		// 30 rounds of 50 ms give background threads 1.5 s of real time. The looper is idled
		// between rounds so work they post runs. The final idle runs whatever was posted during
		// the last sleep.
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Prints each icon: its title, its page (or the dock) and its cell. */
	static void printIcons(Activity home) {
		Workspace workspace = (Workspace) home.findViewById(mobi.ralvoto.launcher.for21.R.id.workspace);
		// Page -1 is the dock, and the pages follow from 0.
		for (int page = -1; page < workspace.getScreenCount(); page++) {
			CellLayout layout = workspace.getScreen(page);
			for (int i = 0; i < layout.getCellCount(); i++) {
				View icon = layout.getCellView(i);
				int[] cell = layout.cellToGrid(i);
				// Every cell view must be a TextView here, or the cast throws.
				System.out.println("icon \"" + ((TextView) icon).getText() + "\" "
						+ (page == -1 ? "dock" : "page " + page) + " cell " + cell[0] + "," + cell[1]);
			}
		}
	}

	/** Draws the window over a black wallpaper into a PNG. */
	static void screenshot(Activity home, File file) throws Exception {
		View root = home.getWindow().getDecorView();
		// createBitmap throws on a zero width or height, so the window must already be laid out.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Filled black first, so transparent parts of the window come out black.
		canvas.drawColor(0xFF000000);
		root.draw(canvas);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot " + file + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
	}
}
