/*
 * Shows the common server-error toast on the activity when SmsSendCallback receives result code
 * 4097.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class SmsSendHideLoadingTask implements Runnable {
	final SmsSendCallback owner;

	SmsSendHideLoadingTask(SmsSendCallback callback) {
		this.owner = callback;
	}

	public final void run() {
		CommonUtils.showServerErrorToast(this.owner.owner);
	}
}
