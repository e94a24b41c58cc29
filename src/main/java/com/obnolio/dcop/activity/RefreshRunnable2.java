/*
 * Shows the common server-error toast for the callback's activity; FlowDetailCallback posts it
 * through runOnUiThread so the toast is built on the UI thread.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class RefreshRunnable2 implements Runnable {
    final FlowDetailCallback owner;

    RefreshRunnable2(FlowDetailCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        CommonUtils.showServerErrorToast(owner.activity);
    }
}
