/*
 * Shows the shared server-error toast using the login activity's context; LoginCallback2 queues it
 * for status 4097.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class LoginErrorRunnable2 implements Runnable {

	final LoginCallback2 parent;

	LoginErrorRunnable2(LoginCallback2 paramLoginCallback2) {

		this.parent = paramLoginCallback2;
	}

	public final void run() {

		CommonUtils.showServerErrorToast(this.parent.activity.context);
	}
}
