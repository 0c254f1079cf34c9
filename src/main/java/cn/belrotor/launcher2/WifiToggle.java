/*
 * Shows Wi-Fi as enabled, enabling or disabled and can switch it through WifiController. The
 * constructor registers a WifiStatusListener wrapping this view with the shared
 * WifiStatusReceiver. refreshState picks the drawable, testing enabled before enabling, so an
 * enabled radio never shows the enabling image.
 */
package cn.belrotor.launcher2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.belrotor.fmquicksearch.util.WifiStatusReceiver;
import cn.belrotor.launcher2.util.WifiController;

import mobi.ralvoto.launcher.for21.R;

public class WifiToggle extends ImageView implements StateListener {

	private WifiController wifiController;

	public WifiToggle(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		wifiController = new WifiController(context);
		WifiStatusReceiver.getInstance().addListener(new WifiStatusListener(this));
	}

	public final void refreshState() {
		if (wifiController.isWifiEnabled())
		  	setImageResource(R.drawable.wifi_enabled);
		else if (wifiController.isWifiEnabling())
			setImageResource(R.drawable.wifi_enabling);
		else
		  	setImageResource(R.drawable.wifi_disabled);
	}

	/**
	 * Enables Wi-Fi when it is not enabled and disables it
	 * otherwise.
	 */
	public final void toggle() {
		if (!wifiController.isWifiEnabled())
			wifiController.enableWifi();
		else
			wifiController.disableWifi();
	}
}
