/*
 * Shows the shared server-error toast for the request handled by SendCodeCallback2, which queues
 * it for status 4097.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class SendCodeErrorRunnable implements Runnable {

	final SendCodeCallback2 parent;

	SendCodeErrorRunnable(SendCodeCallback2 paramSendCodeCallback2) {

		this.parent = paramSendCodeCallback2;
	}

	public final void run() {

		CommonUtils.showServerErrorToast(this.parent.activity);
	}
}
