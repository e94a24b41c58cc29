/*
 * Registration packet data: an app id, a body byte array and a version number.
 */
package com.cmcc.aoe.protocol;

public final class RegisterMessage extends BaseMessage {

	/** 应用编号 */
	public String appId;

	/** 封包 */
	public byte[] body;

	/** 版本 */
	public int version;
}
