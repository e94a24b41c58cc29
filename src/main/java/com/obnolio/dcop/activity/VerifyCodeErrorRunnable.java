/*
 * Shows the shared server-error toast when the SMS code request returns status 4097;
 * VerifyCodeCallback queues it on the UI thread.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

// Runnable to show the server error toast
final class VerifyCodeErrorRunnable implements Runnable {

	final VerifyCodeCallback parent;

	VerifyCodeErrorRunnable(VerifyCodeCallback paramVerifyCodeCallback) {

		this.parent = paramVerifyCodeCallback;
	}

	public final void run() {

		CommonUtils.showServerErrorToast(this.parent.activity);
	}
}
