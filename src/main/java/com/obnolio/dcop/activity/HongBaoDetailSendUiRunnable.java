/*
 * Shows the standard server-error toast for the sent-hongbao detail request on the UI thread.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class HongBaoDetailSendUiRunnable implements Runnable {
	final HongBaoDetailSendResponseListener listener;

	HongBaoDetailSendUiRunnable(HongBaoDetailSendResponseListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		// The activity's context field is passed here rather than the activity itself.
		CommonUtils.showServerErrorToast(listener.owner.context);
	}
}
