/*
 * Static hooks for profiling. onStart reads the activity's private profile preference and, when it
 * is nonzero, lets startTracing and stopTracing write a method trace. While libraryEnabled is
 * true, the lifecycle calls are also passed to com.b.a.c.
 */
package cn.belrotor.launcher2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Debug;

public final class ProfilerHelper {        // 性能测试

	private static boolean tracingEnabled = false;
	private static boolean libraryEnabled = true;

	// 测试跟踪
	public static void startTracing() {
		if (tracingEnabled)
			Debug.startMethodTracing("/sdcard/launcher"); // SDK工具使用Debug类来创建跟踪文件
	}

	public static void onStart(Context context) {
		// The context must be an Activity or the cast throws.
		SharedPreferences sharedprefs = ((Activity) context).getPreferences(Context.MODE_PRIVATE);
		
		tracingEnabled = sharedprefs.getInt("profile", 0) != 0;
		if (libraryEnabled)
			com.b.a.c.c(context);
	}

	public static void stopTracing() {
		if (tracingEnabled)
			Debug.stopMethodTracing();
	}

	public static void onResume(Context context) {
		if (libraryEnabled)
			com.b.a.c.b(context);
	}

	public static void onPause(Context context) {
		if (libraryEnabled)
			com.b.a.c.a(context);
	}
}
