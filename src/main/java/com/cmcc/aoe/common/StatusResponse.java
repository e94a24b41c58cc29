package com.cmcc.aoe.common;

/** Answer of the report server: {"errorCode":..,"errorDesc":..} */
public final class StatusResponse {
	/**
	 * Stays 0, and errorDesc stays null, until filled from the server's answer.
	 */
	public int errorCode;
	public String errorDesc;
}
