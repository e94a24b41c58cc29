/*
 * Logout packet data holding a single string value.
 */
package com.cmcc.aoe.protocol;

public final class LogoutMessage extends BaseMessage {

	public String value;

}
