/*
 * Shows the standard server-error toast for the flow screen on the UI thread.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class GetFlowUiRunnable implements Runnable {
	final GetFlowResponseListener owner;

	GetFlowUiRunnable(GetFlowResponseListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		CommonUtils.showServerErrorToast(owner.owner);
	}
}
