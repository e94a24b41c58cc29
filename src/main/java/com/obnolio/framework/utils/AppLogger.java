/*
 * Writes log lines tagged with the calling thread, source file, line and method. The log and info
 * methods write to the java.util.logging logger named "app", and only when AppConfig.isReady was
 * true at class load. The error method always writes to Android's Log.e and also to that logger.
 */
package com.obnolio.framework.utils;

import android.util.Log;

import java.util.Hashtable;
import java.util.logging.Logger;

public final class AppLogger {
	/**
	 * Read once when the class initializes, so later changes to AppConfig.isReady do not turn info
	 * logging on or off.
	 */
	private static final boolean debugEnabled = com.obnolio.framework.config.AppConfig.isReady;

	public static final String logTag;

	private String prefix;

	private static final Logger tagLogger = Logger.getLogger("App");

	private static AppLogger instance;

	public static final Logger fileLogger;

	private static String logPath;

	private static Hashtable<String, AppLogger> loggers;

	static {
		// Built as the app name in brackets, for example "[Name]", and used as the Android log tag
		// and as the start of each file line.
		logTag = (new StringBuilder("[")).append(
				com.obnolio.framework.config.AppConfig.appName).append("]")
				.toString();
		logPath = (new StringBuilder(String.valueOf(
				com.obnolio.framework.utils.FileUtils.logDir))).append(
				"app.log").toString();
		instance = null;
		loggers = new Hashtable<String, AppLogger>();
		fileLogger = Logger.getLogger("app");
	}

	/**
	 * The prefix is put in front of every caller description that buildCallerInfo builds.
	 */
	private AppLogger(String prefix) {
		this.prefix = null;
		this.prefix = prefix;
	}

	public static AppLogger getInstance() {
		if (instance == null)
			instance = new AppLogger("@hr ");
		return instance;
	}

	// Describes the first stack frame outside Thread and this class
	private String buildCallerInfo() {
		// Frames at the top of the stack belong to Thread and to this class, so the first frame
		// that belongs to neither is the code that called log, info or error. That frame gives,
		// for example, "@hr [ main: Foo.java:42 run ]". The method returns null when no frame
		// qualifies.
		StackTraceElement elements[] = Thread.currentThread().getStackTrace();
		if (elements != null) {
			for (int i = 0; i < elements.length; i++) {
				StackTraceElement ele = elements[i];
				if (!ele.isNativeMethod()
						&& !ele.getClassName().equals(
								java.lang.Thread.class.getName())
						&& !ele.getClassName().equals(getClass().getName()))
					return (new StringBuilder(String.valueOf(prefix)))
							.append("[ ").append(
									Thread.currentThread().getName()).append(
									": ").append(ele.getFileName()).append(":")
							.append(ele.getLineNumber()).append(" ").append(
									ele.getMethodName()).append(" ]")
							.toString();
			}

		}
		return null;
	}

	public final void log(Object msg) {
		info(msg);
	}

	/**
	 * With caller info, the line is logTag + info + "-" + msg. Without it, msg is passed on its
	 * own.
	 */
	public final void info(Object msg) {
		if (debugEnabled) {
			String callInfo = buildCallerInfo();
			if (callInfo != null) {
				if (fileLogger != null)
					fileLogger.info((new StringBuilder(String.valueOf(logTag)))
							.append(callInfo).append("-").append(msg)
							.toString());
			} else if (fileLogger != null)
				fileLogger.info((String) msg);
		}
	}

	/**
	 * The logTag check is not applied here, so errors are always logged. The file line is written
	 * even when callInfo is null.
	 */
	public final void error(Object msg) {
		String callInfo = buildCallerInfo();
		if (callInfo != null)
			Log.e(logTag, (new StringBuilder(String.valueOf(callInfo))).append(
					" - ").append(msg).toString());
		else
			Log.e(logTag, msg.toString());
		if (fileLogger != null)
			fileLogger.info((new StringBuilder(String.valueOf(logTag))).append(
					callInfo).append("-").append(msg).toString());
	}
}
