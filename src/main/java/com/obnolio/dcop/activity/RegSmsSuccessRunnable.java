package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

/**
 * Shows the server-error toast for the 4097 result of the SMS request.
 */
final class RegSmsSuccessRunnable implements Runnable {
    final RegisterSmsListener listener;

    RegSmsSuccessRunnable(RegisterSmsListener b) {
        this.listener = b;
    }

    @Override
    public final void run() {
        CommonUtils.showServerErrorToast(this.listener.activity.context);
    }
}
