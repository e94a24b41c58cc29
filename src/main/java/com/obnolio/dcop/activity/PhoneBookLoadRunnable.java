/*
 * Runnable that shows the shared server-error toast with the phone book activity's context;
 * PhoneBookLoadListener posts it for outcome 4097.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class PhoneBookLoadRunnable implements Runnable {
    final PhoneBookLoadListener listener;

    PhoneBookLoadRunnable(PhoneBookLoadListener b) {
        this.listener = b;
    }

    @Override
    public final void run() {
        CommonUtils.showServerErrorToast(this.listener.activity.context);
    }
}
