// Stand-in for the view-injection library's debug log; hands on to the app's AppLogger.
package com.a.a.a;

import com.obnolio.framework.utils.AppLogger;

public final class b_2 {
	public static void c(String msg) {
		AppLogger.getInstance().info(msg);
	}
}
