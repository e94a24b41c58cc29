package com.cmcc.aoe.common;

/** Saved run-time settings of the push service; -1 means an unset port. */
public final class SettingsInfo {
	public String lid;
	public String imsi;
	public String sdkVersion;
	public String serverAddr;
	/**
	 * Stays -1 when no port was saved. Tell it apart from a real port before use.
	 */
	public int serverPort = -1;
	public int sslPort = -1;
	public String logUrl;
}
