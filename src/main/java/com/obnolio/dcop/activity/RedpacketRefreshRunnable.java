/*
 * Posted to the UI thread by RedpacketListCallback on status 4097; it only shows the server-error
 * toast with the owner screen's context.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class RedpacketRefreshRunnable
        implements Runnable
{
    final RedpacketListCallback callback;

    RedpacketRefreshRunnable(RedpacketListCallback redpacketlistcallback)
    {
        callback = redpacketlistcallback;
    }

    @Override
    public final void run()
    {
        CommonUtils.showServerErrorToast(callback.activity.context);
    }
}
