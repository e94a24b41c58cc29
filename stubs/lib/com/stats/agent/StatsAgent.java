// Stand-in for an analytics agent that no registry serves; hands on to the app's TraceAgent through com.c.a.b_2.
package com.stats.agent;

import android.app.Activity;
import android.content.Context;

import com.c.a.b_2;

public final class StatsAgent {
	public static void onEvent(Context context, String eventId) {
		b_2.a(context, eventId);
	}

	public static void onResume(Activity activity) {
		b_2.b(activity);
	}

	public static void onPause(Activity activity) {
		b_2.a(activity);
	}
}
