/*
 * Static helpers that ask the PackageManager about installed packages. They find the package set
 * as the preferred home screen, read a package's version name or version code, and list the
 * activities that appear in a launcher. Each method gets the PackageManager from the given Context
 * on every call and keeps no state. An unknown package prints a stack trace and falls back to an
 * empty string or 0.
 */
package cn.belrotor.launcher2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppUtils {

	/**
	 * 获取默认的桌面应用包名
	 */
	public static String getDefaultHomePackage(Context context) {
		final PackageManager pm = context.getPackageManager();
		List<ComponentName> preferredActivities = new ArrayList<ComponentName>();
		List<IntentFilter> intentFilters = new ArrayList<IntentFilter>();
		// getPreferredActivities fills both lists in parallel, so index j of each list describes
		// the same preferred activity; the loop below depends on that pairing.
		pm.getPreferredActivities(intentFilters, preferredActivities, null);

		boolean intentHomeCategory, intentDefaultCategory;
		for (int j = 0; j < preferredActivities.size(); j++) {
			final ComponentName ar = preferredActivities.get(j);
			final IntentFilter toCompare = intentFilters.get(j);

			// A filter matches only if it has ACTION_MAIN together with both CATEGORY_HOME and
			// CATEGORY_DEFAULT. The first match in list order wins.
			for (int k = 0; k < toCompare.countActions(); k++) {
				final String action = toCompare.getAction(k);
				if (action.equals(Intent.ACTION_MAIN)) {
					intentHomeCategory = false;
					intentDefaultCategory = false;
					for (int h = 0; h < toCompare.countCategories(); h++) {
						if(toCompare.getCategory(h).equals(Intent.CATEGORY_HOME))
							intentHomeCategory = true;
						if(toCompare.getCategory(h).equals(Intent.CATEGORY_DEFAULT))
							intentDefaultCategory = true;
					}
					if (intentHomeCategory && intentDefaultCategory) {
						return ar.getPackageName();
					}
				}
			}
		}
		// An empty string, not null, means no preferred home activity was found.
		return "";
	}
	
	/**
	 * 根据应用包名获取应用的版本名称
	 * 
	 * @param context
	 * @param packageName
	 * @return
	 */
	public static String getVersionName(Context context, String packageName) {
		// Stays "" when the package is not installed.
		String versionName = "";
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(packageName, 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	} 
	
	/**
	 * 获取系统安装的AcitiviesInfo
	 * 
	 * @param context
	 * @param isSortApp
	 * @return
	 */
	public static List getLauncherActivities(Context context, boolean isSortApp) {
		PackageManager pm = context.getPackageManager();
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
		if (isSortApp) {
			// Sorts the returned list in place by display label; otherwise the order is whatever
			// queryIntentActivities gives.
			Collections.sort(infos, new ResolveInfo.DisplayNameComparator(pm));
		}
		return infos;
	}

	/**
	 * 获取当前程序版本号
	 * 
	 * @param context
	 * @return
	 */
	public static int getOwnVersionCode(Context context) {
		String packageName = context.getPackageName();
		return getVersionCodeOf(context, packageName);
	}

	/**
	 * 获取指定应用版本号
	 * 
	 * @param context
	 * @param packageName
	 * @return
	 */
	private static int getVersionCodeOf(Context context, String packageName) {
		// Stays 0 when the package is not installed, so callers cannot tell a missing package from
		// version code 0.
		int versionCode = 0;
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(packageName, 0);
			versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
}
