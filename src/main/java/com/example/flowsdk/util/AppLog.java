package com.example.flowsdk.util;

import android.util.Log;

public final class AppLog {
	private AppLog() {
	}

	public static void debug(String tag, String msg) {
		// Passed straight to Log.d with the same tag and message.
		Log.d(tag, msg);
	}
}
