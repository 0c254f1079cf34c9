package cn.belrotor.fmquicksearch.util;

/**
 * Told the new state each time a watched state changes (for Wi-Fi, a WifiManager.WIFI_STATE_* value).
 */
public interface StateChangeListener {
	/**
	 * WifiStatusReceiver calls it with WIFI_STATE_UNKNOWN when the broadcast carries no state.
	 */
	public void onStateChanged(int state);
}
