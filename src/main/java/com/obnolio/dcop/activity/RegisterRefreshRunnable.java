/*
 * Runnable that shows the shared server-error toast with the register activity's context;
 * RegisterListener posts it for outcome 4097.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class RegisterRefreshRunnable implements Runnable {
    final RegisterListener listener;

    RegisterRefreshRunnable(RegisterListener b) {
        this.listener = b;
    }

    @Override
    public final void run() {
        CommonUtils.showServerErrorToast(this.listener.activity.context);
    }
}
