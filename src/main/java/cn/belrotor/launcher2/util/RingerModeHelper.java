package cn.belrotor.launcher2.util;

import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;

/**
 * Helper that gets or sets the ringer mode (silent, vibrate, normal).
 */
public final class RingerModeHelper {
    
    /**
     * fetch current ringer mode
     * @return AudioManager.RINGER_MODE_NORMAL, -SILENT, or -VIBRATE, or -1 without an AudioManager
     */
    public static int getRingerMode(Context context) {
        // Unlike setRingerMode, a null context is not checked here.
        AudioManager am = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        return null == am ? -1 : am.getRingerMode();
    }
    
    /**
     * switch current ringer mode, only normal and silent/vibrate can be set!
     * @param isNormalMode
     * @return AudioManager.RINGER_MODE_NORMAL, -SILENT, or -VIBRATE, or -1 on failure
     */
    public static int setRingerMode(Context context, boolean isNormalMode) {
        if (null == context) {
            return -1;
        }
        AudioManager am = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        if (null == am) {
            return -1;
        }
        
        // A missing "vibrate_in_silent" setting counts as 1, so turning off normal mode then means
        // vibrate.
        boolean isVibrateInSlient = (1 == Settings.System.getInt(
                context.getContentResolver(), "vibrate_in_silent", 1));
        int toSet = isNormalMode ? AudioManager.RINGER_MODE_NORMAL
                : (isVibrateInSlient ? AudioManager.RINGER_MODE_VIBRATE : AudioManager.RINGER_MODE_SILENT);
        
        // Returns the mode requested, not one read back from AudioManager.
        am.setRingerMode(toSet);
        
        return toSet;
    }
}
