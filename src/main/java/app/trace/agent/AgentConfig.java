/*
 * Process-wide settings and session state, held in public static fields that other agent classes
 * read and write directly, so every change is seen by all callers without synchronization.
 */
package app.trace.agent;

public final class AgentConfig {
	
	/**
	 * Checked by the AgentUtils log methods: below 102 all levels print, below 103 only errors
	 * print.
	 */
	public static int LOG_LEVEL = 101;
    public static String SERVER_URL = System.getProperty("trace.server.url", "http://203.0.113.42:9090/FUSIONProbeService/accept");
	public static long SEND_INTERVAL_MS = 1000 * 60;
	
	public static String session = null;
	public static int state = 0;
	
	public static String channel = null;
	public static int majorVersion = 11;
	public static int sdkVersion = 29;
	
	public static boolean enabled = true;
	public static boolean debug = false;
	public static boolean sending = false;
	public static boolean crashReport = false;

	public static String userId = null;
	
	public static String prefix = "";
}
