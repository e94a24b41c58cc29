/*
 * Signals an HTTP failure with no captured body; both constructors leave response null.
 */
package com.talterex.pay.sdk.d;

import com.talterex.pay.sdk.e.RawResponse;

/** 空响应异常处理 **/
public final class EmptyResponseException extends NetworkException {
	
	public EmptyResponseException() {
	}
    public EmptyResponseException(byte dummy) {
        super((RawResponse) null);
    }
}
