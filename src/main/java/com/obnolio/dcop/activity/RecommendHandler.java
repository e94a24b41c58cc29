/*
 * Handler for the recommend screen. Message 111 shows the server-error toast, and message 222
 * passes the whole message to onFriendsLoaded; all other codes are ignored.
 */
package com.obnolio.dcop.activity;

import android.os.Handler;
import android.os.Message;

import com.obnolio.framework.utils.CommonUtils;

final class RecommendHandler extends Handler {
    final RecommendFriendActivity activity;

    RecommendHandler(RecommendFriendActivity b) {
        this.activity = b;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 111:
                CommonUtils.showServerErrorToast(this.activity.context);
                return;
            case 222:
                this.activity.onFriendsLoaded(message);
                return;
            default:
                return;
        }
    }
}
