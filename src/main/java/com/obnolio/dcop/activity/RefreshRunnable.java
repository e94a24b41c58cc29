/*
 * Shows the framework's server-error toast on the callback's activity; OrderQueryCallback posts it
 * to the UI thread for message type 4097.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class RefreshRunnable implements Runnable {
    final OrderQueryCallback callback;

    RefreshRunnable(OrderQueryCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        CommonUtils.showServerErrorToast(this.callback.activity);
    }
}
