/*
 * Shows the common server-error toast using the activity's context field. Loading has already been
 * hidden by ModifyPayPwdCallback.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class ModifyPayPwdHideLoadingTask implements Runnable {
	final ModifyPayPwdCallback owner;
	
	ModifyPayPwdHideLoadingTask(ModifyPayPwdCallback callback) {
		this.owner = callback;
	}

	public final void run() {
		CommonUtils.showServerErrorToast(this.owner.owner.context);
	}
}
