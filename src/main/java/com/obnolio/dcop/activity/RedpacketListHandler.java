/*
 * Receives owner pages as message 123 on the handler's thread and appends them to the activity's
 * items. It creates the adapter on the first page and refreshes it for later ones. Any other
 * message code is ignored.
 */
package com.obnolio.dcop.activity;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

final class RedpacketListHandler extends Handler
{
    final ActivityRedpacketOwnerZ activity;

    RedpacketListHandler(ActivityRedpacketOwnerZ activityredpacketowner)
    {
        super();
        activity = activityredpacketowner;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            break;

        case 123:
            List list = (List)message.obj;
            // A null or empty page ends paging through showNoMoreData; pageIndex is not advanced.
            if(list == null || list.size() <= 0)
            {
                activity.listView.showNoMoreData();
                return;
            }
            if(activity.items == null)
                activity.items = new ArrayList();
            // Each non-empty page adds one to pageIndex before its items are appended.
            activity.pageIndex = 1 + activity.pageIndex;
            activity.items.addAll(list);
            if(activity.adapter == null)
            {
                // The first page builds the adapter over activity.items itself, so later addAll
                // calls appear through notifyDataSetChanged without a new adapter.
                activity.adapter = new RedpacketListAdapter(activity, activity.context, activity.items);
                activity.listView.setAdapter(activity.adapter);
            } else
            {
                activity.adapter.notifyDataSetChanged();
            }
            // stopLoadMore runs only on the non-empty path; an empty page ends in showNoMoreData
            // instead.
            activity.listView.stopLoadMore();
            return;
        }
    }
}
