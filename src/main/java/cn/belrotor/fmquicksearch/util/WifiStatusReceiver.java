package cn.belrotor.fmquicksearch.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import java.util.ArrayList;

/**
 * One shared receiver of WifiManager.WIFI_STATE_CHANGED_ACTION; it passes the new Wi-Fi state to every
 * listener added. It has to be registered at run time with that action.
 */
public final class WifiStatusReceiver extends BroadcastReceiver {
	private static WifiStatusReceiver instance;

	private final ArrayList<StateChangeListener> listeners = new ArrayList<StateChangeListener>();

	public static WifiStatusReceiver getInstance() {
		// Made on the first call and kept from then on, so every caller shares one listener list.
		if (instance == null) {
			instance = new WifiStatusReceiver();
		}
		return instance;
	}

	public final void addListener(StateChangeListener listener) {
		// Listeners are never removed, and one added twice is told twice.
		listeners.add(listener);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A broadcast without the extra is passed on as WIFI_STATE_UNKNOWN.
		int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
		for (StateChangeListener listener : listeners) {
			listener.onStateChanged(state);
		}
	}
}
