/*
 * Handles the registration reply. Code 4097 posts a server-error toast, and 4098 and 4099 are
 * ignored. On any other code, success logs an analytics event, posts the success runnable and
 * finishes the activity. Failure stores the response's getUrl value in pendingPhone and posts a
 * result toast task.
 */
package com.obnolio.dcop.activity;

import com.analytics.agent.Analytics;
import com.obnolio.dcop.response.BlankResponseA;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

final class RegisterListener implements DownloadCallback {
    final RegActivityZ activity;

    RegisterListener(RegActivityZ b) {
        this.activity = b;
    }

    @Override
    public final void onResult(int i, ResponseCallback responseCallback) {
        switch (i) {
            case 4097:
                this.activity.runOnUiThread(new RegisterRefreshRunnable(this));
                return;
            case 4098:
            case 4099:
                return;
            default:
                BlankResponseA blankResponseA = (BlankResponseA) responseCallback;
                if (blankResponseA.isSuccess()) {
                    Analytics.logEvent(this.activity.context, "register_click");
                    this.activity.runOnUiThread(new RegisterSuccessRunnable(this));
                    this.activity.finish();
                    return;
                }
                // The field is set before the task is posted, so the new value is already in place
                // when the task runs on the UI thread.
                this.activity.pendingPhone = blankResponseA.getUrl();
                this.activity.runOnUiThread(new RegisterResultToastTask(this));
                return;
        }
    }
}
