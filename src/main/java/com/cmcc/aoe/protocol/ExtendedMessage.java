/*
 * Packet data carrying a label, a raw parameter map and a byte payload.
 */
package com.cmcc.aoe.protocol;

import java.util.HashMap;

public final class ExtendedMessage extends BaseMessage {

	/** 标签 */
	public String label;

	/** 参数列表 */
	public HashMap params;

	/** 消息主体内容 */
	public byte[] payload;
}
