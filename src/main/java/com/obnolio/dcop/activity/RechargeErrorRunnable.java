/*
 * Shows the shared server-error toast for the recharge request when run; RechargeCallback queues
 * it on the UI thread for status 4097.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

// Runnable to show the server error toast
final class RechargeErrorRunnable implements Runnable {

	final RechargeCallback parent;

	RechargeErrorRunnable(RechargeCallback paramRechargeCallback) {

		this.parent = paramRechargeCallback;
	}

	public final void run() {

		CommonUtils.showServerErrorToast(this.parent.activity);
	}
}
