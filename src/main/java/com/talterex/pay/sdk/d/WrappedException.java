/*
 * Wraps an I/O failure that happened before any HTTP response arrived.
 */
package com.talterex.pay.sdk.d;

/**
 * 包装异常处理
 */
public final class WrappedException extends NetworkException {

	public WrappedException() {
	}

	public WrappedException(Throwable cause) {
		super(cause);
	}
}
