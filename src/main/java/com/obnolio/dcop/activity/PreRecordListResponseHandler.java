/*
 * Download callback for the member list of ActivityPreRecordInMonthZ. A successful response has
 * its members sent to the activity's handler as message 123, the code PreRecordMessageHandler
 * handles. Result 4097 posts the server-error toast, while 4098, 4099 and a failed response do
 * nothing.
 */
package com.obnolio.dcop.activity;

import android.os.Message;

import com.obnolio.dcop.response.MemberListResponse;
import com.obnolio.dcop.model.DownloadInfo;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

import java.util.List;

final class PreRecordListResponseHandler implements DownloadCallback {
    final ActivityPreRecordInMonthZ activity;

    PreRecordListResponseHandler(ActivityPreRecordInMonthZ activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int state, ResponseCallback response) {
        MemberListResponse r2 = (MemberListResponse) response;
        switch (state) {
            case 4097:
                this.activity.runOnUiThread(new PreRecordDismissTask(this));
                return;
            case 4098:
            case 4099:
                return;
            default:
                if (r2.isSuccess()) {
                    List<DownloadInfo> members = r2.getMembers();
                    // obtainMessage targets the message at that handler, so sendMessage delivers
                    // the list on the handler's thread.
                    Message msg = this.activity.handler.obtainMessage();
                    msg.obj = members;
                    msg.what = 123;
                    this.activity.handler.sendMessage(msg);
                    return;
                }
                return;
        }
    }
}
