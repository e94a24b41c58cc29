// Stand-in for the logging library the app names as com.logging.lib.core (not on any registry):
// static log/error/debug of one message, written to android.util.Log.
package com.logging.lib.core;

import android.util.Log;

public final class Logger2 {
	private static final String TAG = "dcop";

	public static void log(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void error(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void debug(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}
}
