/*
 * Base checked exception for request failures. response holds the raw reply when one was received,
 * otherwise null.
 */
package com.talterex.pay.sdk.d;

import com.talterex.pay.sdk.e.RawResponse;

/** 网络异常处理 **/
public class NetworkException extends Exception {

	public final RawResponse response;

	public NetworkException() {
		this.response = null;
	}

	public NetworkException(RawResponse response) {
		this.response = response;
	}

	public NetworkException(Throwable cause) {
		super(cause);
		this.response = null;
	}
}
