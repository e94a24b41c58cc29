/*
 * Lazily creates one shared fixed pool of five threads. getExecutor is synchronized, so concurrent
 * first calls get the same executor.
 */
package com.cmcc.aoe.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程管理工具类，用于管理，生成和返回线程池
 * 
 */
public final class ThreadPool {
	private static ExecutorService executor;

	private ThreadPool() {
	}

	/**
	 * 获取执行线程池
	 * 
	 * @return 执行线程池
	 */
	public synchronized static ExecutorService getExecutor() {
		if (executor == null) {
			executor = Executors.newFixedThreadPool(5);
		}
		return executor;
	}
}
