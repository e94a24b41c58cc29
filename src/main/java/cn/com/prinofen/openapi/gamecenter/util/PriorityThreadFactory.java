package cn.com.prinofen.openapi.gamecenter.util;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes named threads that run at the given android.os.Process priority.
 */
public class PriorityThreadFactory implements ThreadFactory {
	private final String mName;
	private final int mPriority;
	private final AtomicInteger mNumber = new AtomicInteger();

	public PriorityThreadFactory(String name, int priority) {
		mName = name;
		mPriority = priority;
	}

	@Override
	public Thread newThread(final Runnable r) {
		// Threads are named name-0, name-1 and so on; the counter is atomic, so concurrent calls
		// never share a number.
		return new Thread(mName + "-" + mNumber.getAndIncrement()) {
			@Override
			public void run() {
				// Set inside run() because setThreadPriority applies to the calling thread.
				// Setting it in newThread would change the creator's priority.
				Process.setThreadPriority(mPriority);
				r.run();
			}
		};
	}
}
