/*
 * Opens the system screen for mobile data settings. Before Gingerbread it launches the phone app's
 * settings activity by class name; from Gingerbread on, it uses the data roaming settings action.
 * A missing target activity is only logged.
 */
package cn.belrotor.launcher2.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

public final class MobileDataSwitcher {
	private Context context;
	private ConnectivityManager connectivityManager;
	
	public MobileDataSwitcher(Context context){
		this.context = context;
		connectivityManager = (ConnectivityManager)this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}
	
    public final void openMobileDataSettings() {
		Intent intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
		// The older target is addressed by explicit package and class names instead of a settings
		// action.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
			intent = new Intent(Intent.ACTION_MAIN); 
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setClassName("com.android.phone", "com.android.phone.Settings");
		}
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Log.e("MobileDataSwitch", "startActivity failed: " + e.toString());
		}
	}
}
