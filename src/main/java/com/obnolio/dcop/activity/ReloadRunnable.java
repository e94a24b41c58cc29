/*
 * Shows the standard server-error toast for the add-friend result on the UI thread.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class ReloadRunnable implements Runnable {
	final AddFriendResultListener owner;

	ReloadRunnable(AddFriendResultListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		CommonUtils.showServerErrorToast(owner.activity);
	}
}
