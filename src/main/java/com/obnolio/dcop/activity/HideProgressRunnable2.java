/*
 * Calls the activity's hideLoading when run; RechargeCallback queues it on the UI thread before it
 * handles a result.
 */
package com.obnolio.dcop.activity;

// Runnable to hide the loading view
final class HideProgressRunnable2 implements Runnable {

	final RechargeCallback parent;

	HideProgressRunnable2(RechargeCallback paramRechargeCallback) {

		this.parent = paramRechargeCallback;
	}

	public final void run() {

		this.parent.activity.hideLoading();
	}
}
