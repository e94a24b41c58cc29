/*
 * Shows the shared server-error toast for a failed balance query; BalanceQueryCallback queues it
 * with runOnUiThread for status 4097.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class BalanceQueryErrorRunnable implements Runnable {

	final BalanceQueryCallback parent;

	BalanceQueryErrorRunnable(BalanceQueryCallback paramBalanceQueryCallback) {

		this.parent = paramBalanceQueryCallback;
	}

	public final void run() {

		CommonUtils.showServerErrorToast(this.parent.activity);
	}
}
