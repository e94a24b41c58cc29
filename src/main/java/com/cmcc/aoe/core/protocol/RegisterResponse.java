package com.cmcc.aoe.core.protocol;

/** Answer to a device or app registration: tokens as "(appid,token);(appid,token)" */
public final class RegisterResponse {
	public int errorCode;
	/**
	 * Every app's token in one string, in the pair form the class gives.
	 */
	public String tokenContent;
	public String rawAppId;
}
