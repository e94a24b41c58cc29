/*
 * Writes the activity's stored balance into the balance view as text formatted by
 * CommonUtils.formatSize, reading the field when run rather than when built.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class BalanceTextRunnable implements Runnable {

	final BalanceQueryCallback parent;

	BalanceTextRunnable(BalanceQueryCallback paramBalanceQueryCallback) {

		this.parent = paramBalanceQueryCallback;
	}

	public final void run() {

		this.parent.activity.balanceView.setText(
				CommonUtils.formatSize(this.parent.activity.balance));
	}
}
