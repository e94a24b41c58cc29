package com.cmcc.aoe.model;

/** Result of a tag report for one app */
public final class PushResult {
	/**
	 * Set to -6 by HttpClient2.postTags when the server gave no answer.
	 */
	public int errorCode;
	public String appId;
}
