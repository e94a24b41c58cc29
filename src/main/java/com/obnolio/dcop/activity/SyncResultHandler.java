/*
 * Handler that reports a phone book sync result. Messages 111 and 222 each show their own fixed
 * toast, and any other code is ignored. PhoneBookSyncListener sends these two codes to
 * queryHandler.
 */
package com.obnolio.dcop.activity;

import android.os.Handler;
import android.os.Message;

import com.obnolio.dcop.util.ToastUtil;

final class SyncResultHandler extends Handler {
    final PhoneBookActivityZ activity;

    SyncResultHandler(PhoneBookActivityZ b) {
        this.activity = b;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 111:
                ToastUtil.showToast(this.activity.context, "\u540c\u6b65\u6210\u529f");
                return;
            case 222:
                ToastUtil.showToast(this.activity.context, "\u540c\u6b65\u5931\u8d25");
                return;
            default:
                return;
        }
    }
}
