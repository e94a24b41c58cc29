/*
 * Common base for the protocol message classes, holding only the packet type code.
 */
package com.cmcc.aoe.protocol;

public class BaseMessage {

	/** 包类型 */
	public int type;
}
