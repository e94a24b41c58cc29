// Stand-in for a logging library that no registry serves; hands on to the app's AppLogger.
package com.logging.lib.core;

import com.obnolio.framework.utils.AppLogger;

public final class Logger2 {
	public static void debug(String msg) {
		AppLogger.getInstance().info(msg);
	}

	public static void log(String msg) {
		AppLogger.getInstance().info(msg);
	}

	public static void error(String msg) {
		AppLogger.getInstance().error(msg);
	}
}
