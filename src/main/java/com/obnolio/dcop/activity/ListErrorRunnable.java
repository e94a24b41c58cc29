/*
 * Shows the shared server-error toast when loading the amount list fails; ListLoadCallback queues
 * it for status 4097.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class ListErrorRunnable implements Runnable {

	final ListLoadCallback parent;

	ListErrorRunnable(ListLoadCallback paramListLoadCallback) {

		this.parent = paramListLoadCallback;
	}

	public final void run() {

		CommonUtils.showServerErrorToast(this.parent.activity);
	}
}
