package com.b.a;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service's client (an outside library that can't be had). It sends
 * nothing anywhere: each call ProfilerHelper makes around an activity's lifecycle is recorded in
 * the log under the tag "c".
 */
public final class c {
	private static final String TAG = "c";

	/** Called when an activity pauses. */
	public static void a(Context context) {
		Log.i(TAG, "a (pause) " + context.getClass().getName());
	}

	/** Called when an activity resumes. */
	public static void b(Context context) {
		Log.i(TAG, "b (resume) " + context.getClass().getName());
	}

	/** Called when the home activity starts. */
	public static void c(Context context) {
		Log.i(TAG, "c (start) " + context.getClass().getName());
	}
}
