/*
 * Shows the generic server-error toast on SendRedPacketCallback2's activity. That callback posts
 * it to the UI thread when a send request ends with status 4097.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class DismissLoadingRunnable implements Runnable
{
    final SendRedPacketCallback2 callback;

    DismissLoadingRunnable(SendRedPacketCallback2 paramSendRedPacketCallback2)
    {
        this.callback = paramSendRedPacketCallback2;
    }

    @Override
    public final void run()
    {
        CommonUtils.showServerErrorToast(this.callback.activity);
    }
}
