/*
 * Handles the reply to a request for an SMS code during registration. Code 4097 posts a
 * server-error toast, and 4098 and 4099 are ignored. Success posts SmsSentRunnable2. Failure
 * stores the response's getUrl value in pendingPhone and then posts SmsErrorRunnable.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.response.BlankResponseC;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

final class RegisterSmsListener implements DownloadCallback {
    final RegActivityZ activity;

    RegisterSmsListener(RegActivityZ b) {
        this.activity = b;
    }

    @Override
    public final void onResult(int i, ResponseCallback responseCallback) {
        switch (i) {
            case 4097:
                this.activity.runOnUiThread(new RegSmsSuccessRunnable(this));
                return;
            case 4098:
            case 4099:
                return;
            default:
                BlankResponseC blankResponseC = (BlankResponseC) responseCallback;
                if (blankResponseC.isSuccess()) {
                    this.activity.runOnUiThread(new SmsSentRunnable2(this));
                    return;
                }
                // SmsErrorRunnable chooses its toast from this field, so the field must be set
                // before the runnable is posted.
                this.activity.pendingPhone = blankResponseC.getUrl();
                this.activity.runOnUiThread(new SmsErrorRunnable(this));
                return;
        }
    }
}
