/*
 * Posted to the UI thread by SendCodeCallback on status 4097; it only shows the server-error
 * toast, using the owning activity's context.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class DismissSendCodeProgressRunnable
        implements Runnable
{
    final SendCodeCallback callback;

    DismissSendCodeProgressRunnable(SendCodeCallback sendcodecallback)
    {
        callback = sendcodecallback;
    }

    @Override
    public final void run()
    {
        CommonUtils.showServerErrorToast(callback.activity.context);
    }
}
