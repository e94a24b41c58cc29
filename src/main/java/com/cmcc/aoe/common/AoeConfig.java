package com.cmcc.aoe.common;

import android.os.Environment;

/**
 * Run-time configuration of the push service, shared by the SDK and the service.
 * The push server and the log server are read through the settings aoe.server and aoe.logurl
 * ("host:port").
 */
public final class AoeConfig {

	/**
	 * The property is read once, at class load. It needs a colon, or class initialisation fails.
	 * For example, "aoi.push.example:9100" gives host aoi.push.example.
	 */
	public static String serverAddr = hostOf(System.getProperty("aoe.server", "aoi.push.example:9100"));

	/**
	 * lastIndexOf takes the text after the last colon, so "aoi.push.example:9100" gives port 9100.
	 * Text that is not a number fails class load.
	 */
	public static int serverPort = portOf(System.getProperty("aoe.server", "aoi.push.example:9100"));

	/**
	 * This is fixed and not derived from aoe.server; only the plain port follows that setting.
	 */
	public static int sslPort = 9101;

	/** host:port of the report server, without scheme */
	public static String logUrl = System.getProperty("aoe.logurl", "log.push.example:8080");

	/** base directory of the message box, the rich-push html files and the statistics log */
	public static String dataDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/aoe/";

	public static String lid;
	public static String lidCache;
	public static String csIp;
	public static String msgId;
	public static String sdkVersion = "1.0";
	public static String appIdList = "";
	public static String pushChannel;
	public static String appId;
	public static String localConfig;
	public static String suffix = "DEFAULT";
	public static boolean sendSmsFlag;
	public static boolean debugMode;
	public static int sequence;

	public static String lidKey = "aoe_lid";
	public static String imsiKey = "aoe_imsi";
	public static String addrKey = "aoe_aoi_addr";
	public static String aoiPortKey = "aoe_aoi_port";
	public static String sslPortKey = "aoe_ssl_port";
	public static String logUrlKey = "aoe_log_url";
	public static String versionKey = "aoe_version";

	/**
	 * setKey stores the array itself, not a copy. Later changes by the caller show through
	 * getSecret.
	 */
	private static byte[] secret;

	public static void setKey(byte[] key) {
		secret = key;
	}

	public static byte[] getSecret() {
		return secret;
	}

	/** "+id" or "-id" as the server echoes it, to the plain app id */
	public static String resolveAppId(String raw) {
		// Strips exactly one leading sign, so "+123" and "-123" both give "123". Null passes
		// through unchanged.
		if (raw != null && (raw.startsWith("+") || raw.startsWith("-"))) {
			return raw.substring(1);
		}
		return raw;
	}

	private static String hostOf(String hostPort) {
		return hostPort.substring(0, hostPort.lastIndexOf(':'));
	}

	private static int portOf(String hostPort) {
		return Integer.parseInt(hostPort.substring(hostPort.lastIndexOf(':') + 1));
	}
}
