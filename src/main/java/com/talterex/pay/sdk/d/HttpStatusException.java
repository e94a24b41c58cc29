/*
 * Thrown by HttpExecutor for non-200 statuses other than 401 or 403, carrying the received
 * response.
 */
package com.talterex.pay.sdk.d;

import com.talterex.pay.sdk.e.RawResponse;

/** HTTP状态异常处理 **/
public final class HttpStatusException extends NetworkException {

	public HttpStatusException(RawResponse response) {
		super(response);
	}
	
	public HttpStatusException() {
		super();
	}
}
