/*
 * An image switch for Bluetooth that takes its state from the device's default adapter and asks a
 * shared BluetoothController to enable or disable it. Each switch registers itself with that
 * controller when it is constructed.
 */
package cn.belrotor.launcher2;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.belrotor.launcher2.util.BluetoothController;

import mobi.ralvoto.launcher.for21.R;

public class BlueToothSwitch extends ImageView implements StateListener {
	/**
	 * Static, so every switch shares one controller, which is fetched on the first construction
	 * and reused by later ones.
	 */
	private static BluetoothController manager;

	public BlueToothSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (manager == null) {
        	manager = BluetoothController.getInstance(context);
        }
        manager.addSwitch(this);
    }

    @Override
    public final void refreshState() {
    	BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
		// A null adapter means no Bluetooth hardware; the off icon is shown and toggle does
		// nothing.
		if (bluetooth != null) {
			setImageResource(bluetooth.isEnabled() ? R.drawable.bluetooth_on : R.drawable.bluetooth_off);
		} else {
			setImageResource(R.drawable.bluetooth_off);
		}
    }

    @Override
    public final void toggle() {
        /* toggle BT */
		BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
		if (bluetooth != null) {
			if (bluetooth.isEnabled()) {
				manager.disable(bluetooth);
				// The icon shows the requested state right away; it is not read back from the
				// adapter after the call.
				setImageResource(R.drawable.bluetooth_off);
			} else {
				manager.enable(bluetooth);
				setImageResource(R.drawable.bluetooth_on);
			}
		}
    }
}
