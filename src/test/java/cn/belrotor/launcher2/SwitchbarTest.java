/*
 * Builds the six-toggle switch bar by hand on a plain activity and checks each toggle against the
 * device state Robolectric keeps. setUp brings that state to one starting point before each test
 * builds its bar: Wi-Fi and Bluetooth off, normal ringer, automatic brightness at 60, rotation
 * locked. A tap finds the toggle by its centre through findChildAt and then fires
 * toggleActiveChild, so hit testing and the toggle action are checked together. Icons are compared
 * by the drawable resource they were created from.
 */
package cn.belrotor.launcher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.belrotor.fmquicksearch.util.WifiStatusReceiver;
import mobi.ralvoto.launcher.for21.R;

/**
 * The switch bar with its six toggles, on Robolectric's device; a toggle is acted on the way TaskScroller
 * does it: findChildAt on the toggle, then toggleActiveChild.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchbarTest {
	/**
	 * Handles to the device state each test changes and reads back, fetched anew in setUp for each
	 * test.
	 */
	private Activity activity;
	private ContentResolver resolver;
	private WifiManager wifi;
	private AudioManager audio;
	private BluetoothAdapter bluetooth;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		resolver = activity.getContentResolver();
		wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		bluetooth = BluetoothAdapter.getDefaultAdapter();
		// The expected first icons and the result of each first tap depend on this starting state.
		wifi.setWifiEnabled(false);
		bluetooth.disable();
		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		// Brightness mode 1 is automatic, so the first brightness tap starts from auto.
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, 1);
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 60);
		// Rotation 0 means the accelerometer does not rotate the screen, which the bar shows as
		// locked.
		Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 0);
	}

	/** The toggle's XML attributes: its id, as the launcher layout gives it. */
	private static AttributeSet id(String name) {
		// An attribute set holding only android:id, so each toggle gets the id the tests look it
		// up by.
		return Robolectric.buildAttributeSet().addAttribute(android.R.attr.id, "@id/" + name).build();
	}

	/** The bar as the launcher layout has it (rotate, Wi-Fi, Bluetooth, data, brightness, ringer), laid out. */
	private SwitchbarLayout bar() {
		// Children are added in the launcher layout's order, which fixes their left-to-right
		// bounds.
		SwitchbarLayout bar = new SwitchbarLayout(activity, null);
		bar.addView(new AutoRotateLockSwitch(activity, id("rotate_lock_toggle")));
		bar.addView(new WifiToggle(activity, id("wifi_toggle")));
		bar.addView(new BlueToothSwitch(activity, id("bluetooth_toggle")));
		bar.addView(new GprsToggle(activity, id("gprs_toggle")));
		bar.addView(new BrightnessSwitch(activity, id("brightness_toggle")));
		bar.addView(new SoundSwitch(activity, id("sound_toggle")));
		// Loads the current device state into each icon before the first check.
		bar.refreshChildren();
		// The exact 480 by 96 measure and layout give every toggle real bounds; a bar never laid
		// out has zero-size children, and findChildAt would hit nothing.
		bar.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(96, MeasureSpec.EXACTLY));
		bar.layout(0, 0, 480, 96);
		return bar;
	}

	private void tap(SwitchbarLayout bar, int id) {
		View child = bar.findViewById(id);
		// The centre of the child's bounds; the assertion makes sure the hit test picks this
		// toggle before it is toggled.
		assertEquals(child, bar.findChildAt((child.getLeft() + child.getRight()) / 2f,
				(child.getTop() + child.getBottom()) / 2f));
		bar.toggleActiveChild();
	}

	private static int icon(SwitchbarLayout bar, int id) {
		// Robolectric's drawable shadow records the resource id the drawable was created from.
		return shadowOf(((ImageView) bar.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void showsTheDeviceStateOnEachToggle() {
		SwitchbarLayout bar = bar();
		assertEquals(R.drawable.auto_rotate_locked, icon(bar, R.id.rotate_lock_toggle));
		assertEquals(R.drawable.wifi_disabled, icon(bar, R.id.wifi_toggle));
		assertEquals(R.drawable.bluetooth_off, icon(bar, R.id.bluetooth_toggle));
		// The data icon reads on in the starting state, and no step in this test changes it.
		assertEquals(R.drawable.gprs_on, icon(bar, R.id.gprs_toggle));
		assertEquals(R.drawable.brightness_auto, icon(bar, R.id.brightness_toggle));
		assertEquals(R.drawable.sound_on, icon(bar, R.id.sound_toggle));

		wifi.setWifiEnabled(true);
		bluetooth.enable();
		audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 1);
		// State changed outside the bar shows only after refreshChildren.
		bar.refreshChildren();
		assertEquals(R.drawable.auto_rotate_enabled, icon(bar, R.id.rotate_lock_toggle));
		assertEquals(R.drawable.wifi_enabled, icon(bar, R.id.wifi_toggle));
		assertEquals(R.drawable.bluetooth_on, icon(bar, R.id.bluetooth_toggle));
		assertEquals(R.drawable.vibration, icon(bar, R.id.sound_toggle));
	}

	@Test
	public void wifiTogglesAndFollowsTheStateBroadcast() {
		// The Wi-Fi icon follows the state broadcasts through this receiver, so it is registered
		// on the application context before the bar is built.
		activity.getApplicationContext().registerReceiver(WifiStatusReceiver.getInstance(),
				new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
		SwitchbarLayout bar = bar();
		tap(bar, R.id.wifi_toggle);
		assertTrue(wifi.isWifiEnabled());
		activity.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
				.putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLING));
		// Broadcasts are delivered on the main looper, so it is drained before the icon is read.
		shadowOf(Looper.getMainLooper()).idle();
		// The in-between enabling state has its own icon.
		assertEquals(R.drawable.wifi_enabling, icon(bar, R.id.wifi_toggle));
		activity.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
				.putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.wifi_enabled, icon(bar, R.id.wifi_toggle));

		tap(bar, R.id.wifi_toggle);
		assertFalse(wifi.isWifiEnabled());
		// After turning Wi-Fi off no broadcast is sent, so the icon is refreshed by hand.
		bar.refreshChildren();
		assertEquals(R.drawable.wifi_disabled, icon(bar, R.id.wifi_toggle));
	}

	@Test
	public void bluetoothTurnsOnAndOff() {
		SwitchbarLayout bar = bar();
		tap(bar, R.id.bluetooth_toggle);
		assertTrue(bluetooth.isEnabled());
		assertEquals(R.drawable.bluetooth_on, icon(bar, R.id.bluetooth_toggle));
		tap(bar, R.id.bluetooth_toggle);
		assertFalse(bluetooth.isEnabled());
		assertEquals(R.drawable.bluetooth_off, icon(bar, R.id.bluetooth_toggle));
	}

	@Test
	public void brightnessCyclesAutoLowMediumHigh() throws Exception {
		SwitchbarLayout bar = bar();
		// Starting from automatic at 60, tap 1 gives manual 30, tap 2 manual 102, tap 3 manual
		// 255, and tap 4 goes back to automatic with the level left at 255. Level 30 shows the low
		// icon, while 102 and 255 both show high.
		int[] modes = {0, 0, 0, 1};
		int[] levels = {30, 102, 255, 255};
		int[] icons = {R.drawable.brightness_low, R.drawable.brightness_high, R.drawable.brightness_high,
				R.drawable.brightness_auto};
		for (int i = 0; i < modes.length; i++) {
			tap(bar, R.id.brightness_toggle);
			assertEquals(modes[i], Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE));
			assertEquals(levels[i], Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
			assertEquals(icons[i], icon(bar, R.id.brightness_toggle));
		}
		// -1 is the window's no-override brightness value, so after the cycle the window follows
		// the system brightness.
		assertEquals(-1f, activity.getWindow().getAttributes().screenBrightness, 0f);
	}

	@Test
	public void ringerGoesToVibrateOrSilentAndBack() {
		SwitchbarLayout bar = bar();
		// From normal, the first tap goes to vibrate while vibrate_in_silent is not set to 0.
		tap(bar, R.id.sound_toggle);
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
		assertEquals(R.drawable.vibration, icon(bar, R.id.sound_toggle));
		tap(bar, R.id.sound_toggle);
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
		assertEquals(R.drawable.sound_on, icon(bar, R.id.sound_toggle));

		// With vibrate_in_silent at 0, the same tap from normal goes to silent instead.
		Settings.System.putInt(resolver, "vibrate_in_silent", 0);
		tap(bar, R.id.sound_toggle);
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
		assertEquals(R.drawable.sound_off, icon(bar, R.id.sound_toggle));
	}

	@Test
	public void autoRotateTurnsOnAndOff() {
		SwitchbarLayout bar = bar();
		tap(bar, R.id.rotate_lock_toggle);
		// The default of -1 would show if the setting were missing.
		assertEquals(1, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, -1));
		assertEquals(R.drawable.auto_rotate_enabled, icon(bar, R.id.rotate_lock_toggle));
		tap(bar, R.id.rotate_lock_toggle);
		assertEquals(0, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, -1));
		assertEquals(R.drawable.auto_rotate_locked, icon(bar, R.id.rotate_lock_toggle));
	}

	@Test
	public void mobileDataOpensTheDataSettings() {
		SwitchbarLayout bar = bar();
		// Mobile data is not switched in place: the tap opens the data roaming settings screen,
		// and the icon stays on.
		tap(bar, R.id.gprs_toggle);
		assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS,
				shadowOf(activity).getNextStartedActivity().getAction());
		assertEquals(R.drawable.gprs_on, icon(bar, R.id.gprs_toggle));
	}
}
