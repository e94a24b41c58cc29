// Stand-in for an analytics agent that no registry serves; hands on to the app's TraceAgent through com.c.a.b_2.
package com.analytics.agent;

import android.app.Activity;
import android.content.Context;

import com.c.a.b_2;

public final class Analytics {
	public static void onResume(Activity activity) {
		b_2.b(activity);
	}

	public static void onPause(Activity activity) {
		b_2.a(activity);
	}

	public static void onEvent(Context context, String eventId) {
		b_2.a(context, eventId);
	}

	public static void logEvent(Context context, String eventId) {
		b_2.a(context, eventId);
	}

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}
}
