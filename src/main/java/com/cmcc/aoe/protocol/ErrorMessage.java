/*
 * Error packet data holding a numeric error code and a text message.
 */
package com.cmcc.aoe.protocol;

public final class ErrorMessage extends BaseMessage {

	/** 错误代码 */
	public int errorCode;

	/** 错误信息 */
	public String message;
}
