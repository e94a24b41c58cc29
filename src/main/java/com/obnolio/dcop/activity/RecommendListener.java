/*
 * Receives the share list download for the recommend screen and forwards the result to the
 * activity's handler. It dismisses the loading dialog and then sends 111 for outcome 4097 and
 * nothing for 4098 or 4099. It sends 222 with the share items as obj on success and 333 on
 * failure.
 */
package com.obnolio.dcop.activity;

import android.os.Message;

import com.obnolio.dcop.model.OptionInfo;
import com.obnolio.dcop.response.ShareListResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

import java.util.List;

final class RecommendListener implements DownloadCallback {
    final RecommendFriendActivity activity;

    RecommendListener(RecommendFriendActivity b) {
        this.activity = b;
    }

    @Override
    public final void onResult(int i, ResponseCallback responseCallback) {
        this.activity.loadingDialog.dismiss();
        // Obtaining the message from the handler sets the handler as its target, and the same
        // handler sends it.
        Message obtainMessage = this.activity.handler.obtainMessage();
        // The cast runs before the switch, so it applies to every outcome, including the ignored
        // ones.
        ShareListResponse shareListResponse = (ShareListResponse) responseCallback;
        switch (i) {
            case 4097:
                obtainMessage.what = 111;
                this.activity.handler.sendMessage(obtainMessage);
                return;
            case 4098:
            case 4099:
                return;
            default:
                if (shareListResponse.isSuccess()) {
                    List<OptionInfo> shareItems = shareListResponse.getShareItems();
                    obtainMessage.what = 222;
                    obtainMessage.obj = shareItems;
                    this.activity.handler.sendMessage(obtainMessage);
                    return;
                }
                obtainMessage.what = 333;
                this.activity.handler.sendMessage(obtainMessage);
                return;
        }
    }
}
