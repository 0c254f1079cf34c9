/*
 * Switchbar item that reflects and flips the ringer mode. toggle calls the helper with true from
 * silent or vibrate, and with false from normal. Both refreshState and toggle redraw the icon by
 * reading the mode back.
 */
package cn.belrotor.launcher2;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.belrotor.launcher2.util.RingerModeHelper;

import mobi.ralvoto.launcher.for21.R;

public class SoundSwitch extends ImageView implements StateListener {

	/**
	 * Any mode other than the three handled here leaves the current icon unchanged.
	 */
	private void updateIcon() {
		switch (RingerModeHelper.getRingerMode(getContext())) {
		case AudioManager.RINGER_MODE_SILENT:
			this.setImageResource(R.drawable.sound_off);
			break;
		case AudioManager.RINGER_MODE_VIBRATE:
			this.setImageResource(R.drawable.vibration);
			break;
		case AudioManager.RINGER_MODE_NORMAL:
			this.setImageResource(R.drawable.sound_on);
			break;
		}
	}

	@Override
	public final void refreshState() {
		updateIcon();
	}

	@Override
	public final void toggle() {
		switch (RingerModeHelper.getRingerMode(getContext())) {
		case AudioManager.RINGER_MODE_SILENT:
		case AudioManager.RINGER_MODE_VIBRATE:
			RingerModeHelper.setRingerMode(getContext(), true);
			break;
		case AudioManager.RINGER_MODE_NORMAL:
			RingerModeHelper.setRingerMode(getContext(), false);
			break;
		}
		// The icon is redrawn from the mode read back after the change, not from the requested
		// value.
		updateIcon();
	}

	public SoundSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
