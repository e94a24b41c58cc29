// Stand-in for a logging library that no registry serves; hands on to the app's AppLogger.
package com.common.log.util;

import com.obnolio.framework.utils.AppLogger;

public final class LogUtil {
	public static void debug(String msg) {
		AppLogger.getInstance().info(msg);
	}
}
