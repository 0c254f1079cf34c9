package com.feedback;

import android.app.Activity;
import android.content.Intent;

import mobi.ralvoto.launcher.for21.R;

/**
 * Stand-in for the feedback service's client (an outside library that can't be had). There is no
 * feedback server: the user's feedback is handed on through the device's send chooser, where the
 * user writes it in the app they pick.
 */
public final class a_2 {

	/** Opens the send chooser for feedback on this app. */
	public static void a(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.UMFeedbackTitle));
		activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.UMFeedbackTitle)));
	}
}
