/*
 * Despite the name, this only shows the common server-error toast on the login callback's owner.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class LoginHideLoadingTask implements Runnable {
	final LoginCallback owner;
	
	LoginHideLoadingTask(LoginCallback callback) {
		this.owner = callback;
	}

	public final void run() {
		CommonUtils.showServerErrorToast(this.owner.owner);
	}
}
