/*
 * Thrown on socket or connect timeouts; it carries no response and no cause.
 */
package com.talterex.pay.sdk.d;

public final class RequestTimeoutException extends NetworkException {

	public RequestTimeoutException() {
		super();
	}
}
