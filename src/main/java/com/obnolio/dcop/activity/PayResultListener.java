/*
 * Handles the result of an order request for the pay result activity. It hides the progress helper
 * and then routes on the outcome code. Code 4097 posts a server-error toast to the UI thread, and
 * 4098 and 4099 do nothing. Any other code reads the response's status string and sends handler
 * message 100, 200, 300 or 0.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.response.OrderResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

final class PayResultListener implements DownloadCallback {
    final PayResultActivityA activity;

    PayResultListener(PayResultActivityA b) {
        this.activity = b;
    }

    @Override
    public final void onResult(int i, ResponseCallback responseCallback) {
        // The progress helper is dismissed before the switch, so it is hidden for every outcome,
        // including the ones that are ignored.
        this.activity.progressHelper.dismiss();
        switch (i) {
            case 4097:
                this.activity.runOnUiThread(new PayResultRefreshRunnable(this));
                return;
            case 4098:
            case 4099:
                return;
            default:
                // The status code is read through getDesc(). A null value throws here, and an
                // unknown code sends nothing.
                String charSequence = ((OrderResponse) responseCallback).getDesc();
                if (charSequence.equals("200")) {
                    this.activity.handler.sendEmptyMessage(100);
                    return;
                } else if (charSequence.equals("1001")) {
                    this.activity.handler.sendEmptyMessage(200);
                    return;
                } else {
                    if (charSequence.equals("1000")) {
                        // Status "1000" sends 300 while the activity's running flag is set and 100
                        // otherwise. The same status can therefore end in two different messages.
                        if (this.activity.running) {
                            this.activity.handler.sendEmptyMessage(300);
                            return;
                        } else {
                            this.activity.handler.sendEmptyMessage(100);
                            return;
                        }
                    } else if (charSequence.equals("1002")) {
                        this.activity.handler.sendEmptyMessage(0);
                        return;
                    } else {
                        return;
                    }
                }
        }
    }
}
