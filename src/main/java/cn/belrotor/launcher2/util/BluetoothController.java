/*
 * Keeps one process-wide receiver for Bluetooth state broadcasts, together with the switch views
 * that registered with it. enable and disable only ask the adapter for a change. The views are
 * refreshed when the resulting state broadcast arrives.
 */
package cn.belrotor.launcher2.util;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;

import cn.belrotor.launcher2.BlueToothSwitch;

/**
 * Turns Bluetooth on and off for the BlueToothSwitch views, and redraws them whenever the adapter's
 * state changes (BluetoothAdapter.ACTION_STATE_CHANGED).
 */
public final class BluetoothController extends BroadcastReceiver {
	private static BluetoothController instance;

	private final ArrayList<BlueToothSwitch> switches = new ArrayList<BlueToothSwitch>();

	/**
	 * Only the first call creates the instance and registers it on the application context, so it
	 * is not tied to the calling activity. Later calls ignore their context.
	 */
	public static BluetoothController getInstance(Context context) {
		if (instance == null) {
			instance = new BluetoothController();
			context.getApplicationContext().registerReceiver(instance,
					new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
		}
		return instance;
	}

	/**
	 * Switches are only ever added. Adding the same one twice makes it refresh twice per
	 * broadcast.
	 */
	public final void addSwitch(BlueToothSwitch bluetoothSwitch) {
		switches.add(bluetoothSwitch);
	}

	public final void enable(BluetoothAdapter adapter) {
		adapter.enable();
	}

	public final void disable(BluetoothAdapter adapter) {
		adapter.disable();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The filter admits only state-change broadcasts, and the intent's extras are not read.
		// Each switch reads the state itself.
		for (BlueToothSwitch bluetoothSwitch : switches) {
			bluetoothSwitch.refreshState();
		}
	}
}
