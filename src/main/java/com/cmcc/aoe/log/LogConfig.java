package com.cmcc.aoe.log;

import com.cmcc.aoe.common.AoeConfig;

/** Where the service's log file lives (uploaded on a log-upload push) */
public final class LogConfig {
	/**
	 * Fixed when the class loads, from AoeConfig.dataDir at that moment.
	 */
	public static String logDir = AoeConfig.dataDir + "log/";
	public static String logFileName = logDir + "aoe.log";
}
