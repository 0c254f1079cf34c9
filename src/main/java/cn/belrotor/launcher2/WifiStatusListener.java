package cn.belrotor.launcher2;

import cn.belrotor.fmquicksearch.util.StateChangeListener;

import mobi.ralvoto.launcher.for21.R;

final class WifiStatusListener implements StateChangeListener {
    private WifiToggle toggle;

    WifiStatusListener(WifiToggle wifiToggle) {
        this.toggle = wifiToggle;
    }

    @Override
    public void onStateChanged(int s) {
        // States other than 1, 2 and 3 leave the current image unchanged.
        switch (s) {
            // State 1 : Wifi OFF
            case 1 :
                this.toggle.setImageResource(R.drawable.wifi_disabled);
                break;
            case 2 :
                // State 2 : Wifi Connecting
                this.toggle.setImageResource(R.drawable.wifi_enabling);
                break;
            case 3 :
                // State 3 : Wifi ON
                this.toggle.setImageResource(R.drawable.wifi_enabled);
                break;
        }
    }
}
