/*
 * Wraps the system WifiManager taken from the application context. The checks read the current
 * state, and the setters only request a change.
 */
package cn.belrotor.launcher2.util;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Reads and sets the Wi-Fi state for WifiToggle.
 */
public final class WifiController {
	private final WifiManager wifiManager;

	public WifiController(Context context) {
		wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	/**
	 * While Wi-Fi is still starting this returns false; isWifiEnabling reports that state instead.
	 */
	public final boolean isWifiEnabled() {
		return wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED;
	}

	public final boolean isWifiEnabling() {
		return wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLING;
	}

	public final void enableWifi() {
		wifiManager.setWifiEnabled(true);
	}

	public final void disableWifi() {
		wifiManager.setWifiEnabled(false);
	}
}
