package com.example.flowsdk.util;

/**
 * The SDK's settings and the logged-in user's state. The host sets appId (the product id) and
 * channel; the server's address is the system property flowsdk.baseUrl.
 */
public final class AppConfig {
	/**
	 * Read once, when the class loads. Paths are appended directly, so the value must end in "/".
	 */
	public static String baseUrl = System.getProperty("flowsdk.baseUrl", "http://flow.example/");
	public static String appId = "";
	public static String channel = "";
	/** Set from appId at login. */
	public static String pid = "";
	public static String userId = "";
	public static String phone = "";
	public static String rechargeName = "";
	public static String unit = "";
	/**
	 * Last known balance; UserInfoCallback shows it when a refresh fails.
	 */
	public static int balance;

	private AppConfig() {
	}
}
