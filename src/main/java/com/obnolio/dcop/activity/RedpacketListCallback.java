/*
 * Handles the owner-list download result and hides the loading view for every status. For a
 * successful response it hands the owners list to the activity's handler as message 123. On status
 * 4097 it shows the server-error toast on the UI thread. Statuses 4098 and 4099 and failed
 * responses do nothing more.
 */
package com.obnolio.dcop.activity;

import android.os.Message;

import com.obnolio.dcop.response.OwnerListResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

import java.util.List;

final class RedpacketListCallback implements DownloadCallback
{
    final ActivityRedpacketOwnerZ activity;

    RedpacketListCallback(ActivityRedpacketOwnerZ activityredpacketowner)
    {
        activity = activityredpacketowner;
    }

    @Override
    public final void onResult(int i, ResponseCallback responsecallback)
    {
        activity.hideLoading();
        switch(i)
        {
        default:
            // A failed protocol check sends no message, so the list is neither extended nor marked
            // as finished.
            if(!((OwnerListResponse)responsecallback).getProtocolType())
                break;
            List list = ((OwnerListResponse)responsecallback).getOwners();
            Message message = activity.handler.obtainMessage();
            message.obj = list;
            message.what = 123;
            activity.handler.sendMessage(message);
            break;

        case 4097:
            activity.runOnUiThread(new RedpacketRefreshRunnable(this));
            break;

        case 4098:
        case 4099:
            break;
        }
    }
}
