package com.cmcc.aoe.common;

/** Push state of an app: pushState on/off and whether the server has confirmed it */
public final class AppInfo2 {
	public static final int STATE_ON = 1;
	public static final int STATE_OFF = 0;

	public String appId;
	public String packageName;
	public int pushState = STATE_ON;
	public int confirmState = STATE_ON;

	public static int parseState(String state) {
		// Anything except exactly "1", including null, counts as off.
		return "1".equals(state) ? STATE_ON : STATE_OFF;
	}
}
