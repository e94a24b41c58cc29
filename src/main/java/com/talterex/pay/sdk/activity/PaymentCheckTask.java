/*
 * Runnable that runs the activity's order check on a background thread with the payment XML given
 * at construction.
 */
package com.talterex.pay.sdk.activity;

final class PaymentCheckTask implements Runnable {
	final PaymentModeActivity activity;
	
	private final String xml;
	
	PaymentCheckTask(PaymentModeActivity activity, String xml) {
		this.activity = activity;
		this.xml = xml;
	}
	
	@Override
	public final void run() {
		activity.queryOrder(this.xml);
	}
	
	
}
