package com.obnolio.framework.image;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The pool ImageLoader runs its image downloads on.
 */
final class ThreadPoolFactory {
	private static final ExecutorService pool = Executors.newFixedThreadPool(3);

	static ExecutorService getInstance() {
		return pool;
	}
}
