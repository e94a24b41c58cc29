/*
 * Shows the standard server-error toast for the hongbao detail request on the UI thread.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class HongBaoDetailUiRunnable implements Runnable {
	final HongBaoDetailResponseListener listener;

	HongBaoDetailUiRunnable(HongBaoDetailResponseListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		CommonUtils.showServerErrorToast(listener.owner);
	}
}
