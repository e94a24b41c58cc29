package com.cmcc.aoe.common;

/** An installed application, as reported in the app list */
public final class AppInfo {
	/**
	 * A plain holder. Every field stays null until the caller fills it.
	 */
	public String packageName;
	public String appLabel;
	public String versionName;
}
