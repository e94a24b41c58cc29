package com.cmcc.aoe.common;

/** A row of the app table: an app registered for push and its token */
public final class AppRecord {
	/**
	 * A plain row holder. removed defaults to false and the strings to null.
	 */
	public String appId;
	public String token;
	public String packageName;
	public boolean removed;
}
