/*
 * Lets an Activity use the app-lock screens without knowing their details. The helper owns a
 * LauncherLockPatternUtils; creating it also sets the key paths that the static checks need.
 * verifyAccess picks the verify screen from the stored mode and starts it for result with the
 * caller's request code. startSetLock starts the matching setup screen with request code 81, and
 * the results come back through the activity's onActivityResult.
 */
package cn.belrotor.launcher2.util;

import android.app.Activity;
import android.content.Intent;

import cn.belrotor.launcher2.ApplockVerifyBox;
import cn.belrotor.launcher2.SetLockPasswordActivity;
import cn.belrotor.launcher2.SetLockPatternActivity;
import cn.belrotor.launcher2.VerifyLockPatternActivity;

/**
 * 封装了加密管理器的一些功能，屏蔽了开启加密界面的细节。
 */
public final class LockPatternHelper {
	
	private Activity activity;
	private LauncherLockPatternUtils lockUtils;
	
	public LockPatternHelper(Activity activity){
		this.activity = activity;
		this.lockUtils = new LauncherLockPatternUtils(activity);
	}
	
	public final LauncherLockPatternUtils getLockUtils() {
		return lockUtils;
	}
	
	public final boolean clearLock(int mode) {
		return this.lockUtils.clearLock(mode);
	}
	
	/**
	 * Returns true only when a verify screen was started. It returns false when the current mode
	 * has no stored key, or the mode is neither 0 nor 1. requestContent must be an Intent or null;
	 * when present, it is passed on as "appIntent".
	 */
	public final boolean verifyAccess(int requestCode, Object requestContent) {
		Intent i = null;
		boolean success = false;
		
		int mode = lockUtils.getLockMode();
		
		switch(mode) {
		// pattern mode
		case 0:
			if(!LauncherLockPatternUtils.isPatternSet())
				break;

			i = new Intent();
			if(requestContent != null)
			    i.putExtra("appIntent", (Intent)requestContent);
			i.putExtra("com.android.settings.ConfirmLockPattern.header", (CharSequence)null);
			i.putExtra("com.android.settings.ConfirmLockPattern.footer", (CharSequence)null);
	        i.setClass(activity, VerifyLockPatternActivity.class);
	        activity.startActivityForResult(i, requestCode);
									
			success = true;
			break;

		// password mode
		case 1:
			if(!LauncherLockPatternUtils.isPasswordSet())
				break;
			
			i = new Intent();
			if(requestContent != null)
			    i.putExtra("appIntent", (Intent)requestContent);
	        i.setClass(activity, ApplockVerifyBox.class);
	        activity.startActivityForResult(i, requestCode);
									
			success = true;
			break;
		}
					
		
		return success;
	}
	
	public final int getLockMode() {
		return lockUtils.getLockMode();
	}
	
	/**
	 * 启动设置加密界面。
	 * @param mode pattern(0) or password(1)
	 */
	public final void startSetLock(int mode) {
		// Mode 0 opens the pattern setup with lock method "pattern" and no credential
		// confirmation; mode 1 opens the password setup. Any other mode does nothing.
		Intent i = new Intent();
		switch(mode){
		case 0:
			i.setClass(activity, SetLockPatternActivity.class);
            i.putExtra("key_lock_method", "pattern");
            i.putExtra("confirm_credentials", false);
            activity.startActivityForResult(i, 81);
			
			break;
		case 1:
			i.setClass(activity, SetLockPasswordActivity.class);
            activity.startActivityForResult(i, 81);
			
			break;
		}
	}
}
