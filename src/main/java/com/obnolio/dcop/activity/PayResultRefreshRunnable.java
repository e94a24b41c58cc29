/*
 * Runnable that shows the shared server-error toast for the pay result activity; PayResultListener
 * posts it to the UI thread for outcome 4097.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class PayResultRefreshRunnable implements Runnable {
    final PayResultListener listener;

    PayResultRefreshRunnable(PayResultListener b) {
        this.listener = b;
    }

    @Override
    public final void run() {
        CommonUtils.showServerErrorToast(this.listener.activity);
    }
}
