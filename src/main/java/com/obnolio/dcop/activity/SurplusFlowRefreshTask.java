/*
 * SurplusFlowCallback posts this on status 4097 to show the server-error toast on the UI thread.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class SurplusFlowRefreshTask implements Runnable {
	final SurplusFlowCallback owner;

	SurplusFlowRefreshTask(SurplusFlowCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		CommonUtils.showServerErrorToast(owner.owner);
	}
}
