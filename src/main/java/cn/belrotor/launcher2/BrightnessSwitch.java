package cn.belrotor.launcher2;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.os.IPowerManager;
import android.os.ServiceManager;
import android.provider.Settings;
import android.provider.Settings.SettingNotFoundException;
import android.util.AttributeSet;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import mobi.ralvoto.launcher.for21.R;

/**
 * Quick toggle cycling brightness through auto, 30, 102 and 255.
 */
public class BrightnessSwitch extends ImageView implements StateListener {
	public BrightnessSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshIcon();
    }

	/**
	 * Get the brightness status of the device
	 * @param context the context to be used
	 * @return the current status of the brightness
	 * 			true = High brightness
	 * 			false = low brightness or auto mode 
	 */
    private static boolean isBrightnessHigh(Context context) {
    	try {
    		IPowerManager power = IPowerManager.Stub.asInterface(ServiceManager.getService(Context.POWER_SERVICE));
			if(power != null) {
				int currentBrightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
				// Brightness above 100 on the 0 to 255 scale counts as high.
				if (currentBrightness > 100) {
					return true;
				}
			} 
		} catch (Exception e) {
			Log.d("BrightnessToggler", "getBrightness: "+ e);
		}
		return false;
    }
    /**
	 * Get the brightness mode status of the device
	 * @param context the context to be used
	 * @return the current brightness mode status of the device
	 * 			true = Auto mode
	 * 			false = manual mode
	 */
    private static boolean isBrightnessModeAuto(Context context) {
    	try {
    		IPowerManager power = IPowerManager.Stub.asInterface(ServiceManager.getService(Context.POWER_SERVICE));
			if(power != null) {
				int currentMode = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
				if (currentMode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
					return true;
				}
			} 
		} catch (Exception e) {
			Log.d("BrightnessToggler", "getBrightnessMode: "+ e);
		}
		return false;
    }
    
    private void refreshIcon()
    {
    	Context context = getContext();
    	if (isBrightnessModeAuto(context)) {
    		setImageResource(R.drawable.brightness_auto);
    	} else if (isBrightnessHigh(context)) {
			setImageResource(R.drawable.brightness_high);
    	} else {
    		setImageResource(R.drawable.brightness_low);
    	}
    }

    @Override
    public final void refreshState() {
        refreshIcon();
    }

    @Override
    public final void toggle() {
        /* toggle lamp brightness and mode */
    	Log.d("BrightnessToggler", "onClick");
		Context context = getContext();
    	try {
    		// Cycle: auto goes to manual 30; manual below 102 goes to 102; below 255 goes to 255;
    		// at 255 it goes back to auto. For example 30 becomes 102, then 255, then auto.
    		IPowerManager power = IPowerManager.Stub.asInterface(ServiceManager.getService(Context.POWER_SERVICE));
			if(power != null) {
				ContentResolver resolver = context.getContentResolver();
				int currentBrightness = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS);
				int currentMode = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE);
				if (currentMode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
					currentMode = Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;
					currentBrightness = 30;
				} else if (currentBrightness < 102) {
					currentBrightness = 102;
				} else if (currentBrightness < 255) {
					currentBrightness = 255;
				} else {
					currentMode = Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
				}
				// 1. Change the mode first
				Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, currentMode); //will set the brightness value lamp to the current mode
				WindowManager.LayoutParams attr;
				// 2. If the mode is manual, then set right brightness 
				if (currentMode == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) {
					// Brightness mode is manual, then change the brightness to proper value.
					Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, currentBrightness);
					// The window is updated too so the change shows at once; this cast requires
					// the view's context to be an Activity. 102 becomes 0.4 as a window fraction.
					attr = ((Activity)context).getWindow().getAttributes();
					attr.screenBrightness =	currentBrightness * (1f / 255f);   
					((Activity)context).getWindow().setAttributes(attr); 
				}else{
			        attr = ((Activity)context).getWindow().getAttributes();
			        // The window follows the system brightness again.
			        attr.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
			        ((Activity)context).getWindow().setAttributes(attr);   
				}
			} 
		} catch (SettingNotFoundException e) {
			Log.d("BrightnessToggler", "toggleBrightness: " + e);
		}
    	refreshIcon();
    }
}
