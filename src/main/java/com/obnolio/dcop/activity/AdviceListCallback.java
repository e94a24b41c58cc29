/*
 * Takes the download result for an advice list and copies the names onto the flow screen's
 * friendNames array. On status 4097 it shows the server-error toast on the UI thread. Statuses
 * 4098 and 4099 do nothing, and any other status is read as a finished response.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.response.AdviceListResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;
import com.common.log.util.LogUtil;

import java.util.List;

final class AdviceListCallback implements DownloadCallback
{

    AdviceListCallback(ActivityPresentFlowZ activitypresentflow)
    {
        flow = activitypresentflow;
    }

    @Override
    public final void onResult(int i, ResponseCallback responsecallback)
    {
        // The cast runs before the switch for every status, including the error ones, so the
        // response passed in must be an AdviceListResponse or null.
        AdviceListResponse aresult2 = (AdviceListResponse)responsecallback;
        LogUtil.debug((new StringBuilder("status : ")).append(i).toString());
        switch(i)
        {
            default:
                // Reached for any status other than 4097, 4098 and 4099; getProtocolType decides
                // whether the list is read at all.
                if(aresult2.getProtocolType())
                {
                    List list8 = aresult2.getAdviceList();
                    if(list8 != null && list8.size() > 0)
                    {
                        // friendNames is replaced only when the list is non-empty. A null or empty
                        // list, or a failed protocol check, leaves the earlier names in place. A
                        // list of two names gives a two-element array in list order.
                        flow.friendNames = new String[list8.size()];
                        for(int l1 = 0; l1 < list8.size(); l1++)
                            flow.friendNames[l1] = (String)list8.get(l1);

                        return;
                    }
                } else
                {
                    LogUtil.debug("---- fail to get the advice list ----");
                }
                break;
            case 4097: 
                flow.runOnUiThread(new DismissAdviceProgressRunnable(this));
                break;

            case 4098: 
            case 4099: 
                break;
        }
        return;
    }

    final ActivityPresentFlowZ flow;
}
