/*
 * Handles the reply to a phone book sync request. It hides the progress indicator and ignores
 * outcomes 4097, 4098 and 4099. Otherwise it posts 111 to queryHandler on success or 222 on
 * failure.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.response.BlankResponseD;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

final class PhoneBookSyncListener implements DownloadCallback {
    final PhoneBookActivityZ activity;

    PhoneBookSyncListener(PhoneBookActivityZ b) {
        this.activity = b;
    }

    @Override
    public final void onResult(int i, ResponseCallback responseCallback) {
        this.activity.dismissProgress();
        switch (i) {
            case 4097:
            case 4098:
            case 4099:
                return;
            default:
                // For these outcomes the response must be a BlankResponseD; its isSuccess flag
                // picks the message.
                if (((BlankResponseD) responseCallback).isSuccess()) {
                    this.activity.queryHandler.sendEmptyMessage(111);
                    return;
                } else {
                    this.activity.queryHandler.sendEmptyMessage(222);
                    return;
                }
        }
    }
}
