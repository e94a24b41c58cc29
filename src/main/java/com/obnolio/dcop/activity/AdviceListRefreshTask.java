/*
 * AdviceListCallback2 posts this to the UI thread on status 4097 to show the server-error toast on
 * its activity.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class AdviceListRefreshTask implements Runnable {
	final AdviceListCallback2 owner;

	AdviceListRefreshTask(AdviceListCallback2 owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		CommonUtils.showServerErrorToast(owner.owner);
	}
}
