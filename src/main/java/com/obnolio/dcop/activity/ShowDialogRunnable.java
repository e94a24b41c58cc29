/*
 * When run, shows the common server-error toast on the activity held by an EditFriendCallback.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class ShowDialogRunnable implements Runnable {
	final EditFriendCallback callback;
	
	ShowDialogRunnable(EditFriendCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public final void run() {
		CommonUtils.showServerErrorToast(callback.activity);
	}
	
}
