/*
 * Shows the standard server-error toast for the mobile-rules request on the UI thread.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class HomeListUiRunnable implements Runnable {
	final HomeSaveListListener listener;

	HomeListUiRunnable(HomeSaveListListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		CommonUtils.showServerErrorToast(listener.owner);
	}
}
