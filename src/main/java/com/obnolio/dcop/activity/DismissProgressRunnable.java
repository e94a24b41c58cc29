package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

/**
 * Posted to the UI thread to show the server-error toast for FlowQueryCallback; it only shows
 * the toast.
 */
final class DismissProgressRunnable
        implements Runnable
{
    final FlowQueryCallback host;

    DismissProgressRunnable(FlowQueryCallback presentdetailactivity)
    {
        host = presentdetailactivity;
    }

    @Override
    public final void run()
    {
        // Toasts need the UI thread, which is why this runs as a Runnable.
        CommonUtils.showServerErrorToast(host.activity.context);
    }
}
