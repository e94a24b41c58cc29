package com.obnolio.framework.download;

/**
 * Whether the last request failed; CommonUtils.showServerErrorToast reads it.
 */
public final class TaskFlags {
	private static volatile boolean failed = false;

	public static boolean getFailed() {
		return failed;
	}

	static void setFailed(boolean failed) {
		TaskFlags.failed = failed;
	}
}
