package com.obnolio.dcop.activity;

import android.os.Handler;
import android.os.Message;

import com.obnolio.dcop.model.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * On message 123, appends the members to sentMembers and creates or refreshes the list adapter.
 */
final class PreRecordMessageHandler extends Handler {
    final ActivityPreRecordInMonthZ activity;

    PreRecordMessageHandler(ActivityPreRecordInMonthZ activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 123:
                List<DownloadInfo> list = (List) msg.obj;
                // The first page, even an empty one, creates sentMembers; an adapter built over no
                // list is built again over it.
                if (this.activity.sentMembers == null) {
                    this.activity.sentMembers = new ArrayList<>();
                    this.activity.memberAdapter = null;
                }
                if (list != null && list.size() > 0) {
                    this.activity.sentMembers.addAll(list);
                }
                // create the adapter on first data, refresh it afterwards
                if (this.activity.memberAdapter == null) {
                    this.activity.memberAdapter = new PreRecordAdapter(this.activity, this.activity.context, this.activity.sentMembers);
                    this.activity.memberList.setAdapter(this.activity.memberAdapter);
                    return;
                }
                // Later pages reuse the same list object, so notifying the adapter is enough.
                this.activity.memberAdapter.notifyDataSetChanged();
                return;
            default:
                return;
        }
    }
}
