/*
 * SendRedPacketCallback posts this on status 4097 to show the server-error toast on the UI thread.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class SendRedPacketRefreshTask implements Runnable {
	final SendRedPacketCallback owner;

	SendRedPacketRefreshTask(SendRedPacketCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		CommonUtils.showServerErrorToast(owner.owner);
	}
}
