/*
 * Reads and writes the system ACCELEROMETER_ROTATION setting, where 1 means auto-rotation is on
 * and a missing value counts as off. toggle writes the opposite value and sets the matching icon
 * directly rather than reading the setting back.
 */
package cn.belrotor.launcher2;

import android.content.Context;
import android.provider.Settings;
import android.util.AttributeSet;
import android.widget.ImageView;

import mobi.ralvoto.launcher.for21.R;

/**
 * Quick toggle for auto-rotation; refreshState draws the current state and toggle flips it.
 */
public class AutoRotateLockSwitch extends ImageView implements StateListener {
	public AutoRotateLockSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	private boolean isAutoRotateOn() {
		// Any value other than 1 is treated as locked.
		return (1 == Settings.System.getInt(getContext().getContentResolver(),
									Settings.System.ACCELEROMETER_ROTATION, 0));
	}

	@Override
	public final void refreshState() {
    	setImageResource(isAutoRotateOn() ? R.drawable.auto_rotate_enabled : R.drawable.auto_rotate_locked);
    }

    @Override
    public final void toggle() {
		// The setting is read fresh on each toggle, so the flip follows the system's current value
		// even if the icon is out of date.
		if (!isAutoRotateOn()) {
			setImageResource(R.drawable.auto_rotate_enabled);
			Settings.System.putInt(getContext().getContentResolver(),
					Settings.System.ACCELEROMETER_ROTATION, 1);
		} else {
			setImageResource(R.drawable.auto_rotate_locked);
			Settings.System.putInt(getContext().getContentResolver(),
					Settings.System.ACCELEROMETER_ROTATION, 0);
		}
    }
}
