// Stand-in for a logging library that no registry serves; hands on to the app's AppLogger.
package com.common.log.core;

import com.obnolio.framework.utils.AppLogger;

public final class Logger {
	public static void log(String msg) {
		AppLogger.getInstance().info(msg);
	}
}
