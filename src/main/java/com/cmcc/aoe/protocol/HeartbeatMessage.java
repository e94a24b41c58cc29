/*
 * Heartbeat packet data holding a user name and a heartbeat count.
 */
package com.cmcc.aoe.protocol;

public final class HeartbeatMessage extends BaseMessage {

	/** 用户编号 */
	public String name;

	/** 客户端心跳到来次数 */
	public int count;
}
