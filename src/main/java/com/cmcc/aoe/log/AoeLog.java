package com.cmcc.aoe.log;

import com.obnolio.framework.utils.AppLogger;

/**
 * Log facade of the push SDK: every level hands on to the app's AppLogger, tag first.
 */
public final class AoeLog {
	/**
	 * debug and log go out at info level and warn at error level, so the app's logger sees only
	 * two levels.
	 */
	public static void debug(String tag, String msg) {
		AppLogger.getInstance().info(tag + ": " + msg);
	}

	public static void info(String tag, String msg) {
		AppLogger.getInstance().info(tag + ": " + msg);
	}

	public static void log(String tag, String msg) {
		AppLogger.getInstance().info(tag + ": " + msg);
	}

	public static void warn(String tag, String msg) {
		AppLogger.getInstance().error(tag + ": " + msg);
	}

	public static void error(String tag, String msg) {
		AppLogger.getInstance().error(tag + ": " + msg);
	}
}
