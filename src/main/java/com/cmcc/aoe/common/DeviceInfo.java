package com.cmcc.aoe.common;

/** Device description uploaded to /self_help/aoe/device.do */
public final class DeviceInfo {
	/**
	 * All fields are strings as uploaded. None is filled in or checked here.
	 */
	public String screenSize;
	public String aoeVersion;
	public String osVersion;
	public String deviceModel;
	public String subscriberId;
	public String deviceId;
}
