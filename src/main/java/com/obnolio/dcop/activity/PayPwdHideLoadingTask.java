/*
 * Despite the name, this only shows the common server-error toast on the AccountDetailCallback's
 * activity.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class PayPwdHideLoadingTask implements Runnable {
	final AccountDetailCallback owner;
	
	PayPwdHideLoadingTask(AccountDetailCallback callback) {
		this.owner = callback;
	}

	public final void run() {
		CommonUtils.showServerErrorToast(this.owner.activity);
	}
}
