/*
 * Checked exception for errors the server reports; the message is the server text.
 */
package com.talterex.pay.sdk.d;

/** 支付业务异常 **/
public final class PayBusinessException extends Exception {

	public PayBusinessException(String detailMessage) {
		super(detailMessage);
	}
}
