/*
 * Runs RequestSender's queued ResponseTask objects on a single shared fixed pool of two threads.
 */
package com.obnolio.dcop.dispatch;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public final class TaskExecutor {
	/**
	 * Created when the class loads and never shut down here. Tasks beyond two wait in the pool's
	 * queue.
	 */
	private static ExecutorService executor = Executors.newFixedThreadPool(2);
	
	public static void submit(ResponseTask task) {
		try {
			// A rejected or null task is printed and dropped, and the caller is not told.
			executor.execute(task);
		} catch (RejectedExecutionException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
}
