/*
 * Posted to the UI thread by AdviceListCallback on status 4097; it only shows the server-error
 * toast, using the flow screen's context.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class DismissAdviceProgressRunnable
        implements Runnable
{
    final AdviceListCallback callback;

    DismissAdviceProgressRunnable(AdviceListCallback adviceListCallback)
    {
        callback = adviceListCallback;
    }

    @Override
    public final void run()
    {
        CommonUtils.showServerErrorToast(callback.flow.context);
    }
}
