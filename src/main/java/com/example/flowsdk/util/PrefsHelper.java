package com.example.flowsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences by name; the SDK's base activities give it the application context.
 */
public final class PrefsHelper {
	private static Context context;

	private PrefsHelper() {
	}

	public static void init(Context ctx) {
		// Only the application context is kept, so this static field holds on to no activity.
		context = ctx.getApplicationContext();
	}

	public static SharedPreferences getPreferences(String name) {
		// init must have run first; otherwise context is null and this throws
		// NullPointerException.
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}
}
