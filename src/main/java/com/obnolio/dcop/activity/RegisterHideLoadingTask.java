/*
 * Shows the common server-error toast on the activity when RegisterCallback receives result code
 * 4097.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class RegisterHideLoadingTask implements Runnable {
	final RegisterCallback owner;
	
	RegisterHideLoadingTask(RegisterCallback callback) {
		this.owner = callback;
	}

	public final void run() {
		CommonUtils.showServerErrorToast(this.owner.owner);
	}
}
