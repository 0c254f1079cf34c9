/*
 * Updates the Wi-Fi toggle's icon from WifiManager state codes: disabled, enabling and enabled
 * each select their own drawable.
 */
package cn.belrotor.launcher2;

import cn.belrotor.fmquicksearch.util.StateChangeListener;

import mobi.ralvoto.launcher.for21.R;
import android.net.wifi.WifiManager;

final class WifiStatusListener implements StateChangeListener {
    private WifiToggle toggle;

    WifiStatusListener(WifiToggle wifiToggle) {
        this.toggle = wifiToggle;
    }

    /**
     * Receives the raw WifiManager WIFI_STATE_* integer, which the switch compares directly
     * against those constants.
     */
    @Override
    public void onStateChanged(int s) {
        // Other states leave the current image unchanged.
        switch (s) {
            case WifiManager.WIFI_STATE_DISABLED :
                this.toggle.setImageResource(R.drawable.wifi_disabled);
                break;
            case WifiManager.WIFI_STATE_ENABLING :
                this.toggle.setImageResource(R.drawable.wifi_enabling);
                break;
            case WifiManager.WIFI_STATE_ENABLED :
                this.toggle.setImageResource(R.drawable.wifi_enabled);
                break;
        }
    }
}
