/*
 * Acknowledgement packet data: an envelope, a body byte array and an error code.
 */
package com.cmcc.aoe.protocol;

import com.cmcc.aoe.codec.packet.Envelope;

public final class AckMessage extends BaseMessage {

	/** 封包 */
	public Envelope envelope;

	/** 消息主体内容 */
	public byte[] data;

	/** 错误编号 */
	public int code;
}
