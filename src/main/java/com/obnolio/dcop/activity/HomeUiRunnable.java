/*
 * Shows the standard server-error toast for the home activity request on the UI thread.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class HomeUiRunnable implements Runnable {
	final HomeResponseListener listener;

	HomeUiRunnable(HomeResponseListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		CommonUtils.showServerErrorToast(listener.owner);
	}
}
