package com.obnolio.framework.download;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the requests on a small pool, as TaskExecutor does for the canned replies.
 */
public final class DownloadExecutor {
	private static ExecutorService executor = Executors.newFixedThreadPool(4);

	public static void enqueue(DownloadRunnable runnable) {
		executor.execute(runnable);
	}
}
