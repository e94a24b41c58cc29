/*
 * Handles the boot-page ad response. Under the activity lock, only the first of this callback and
 * TimeoutTask acts, because each clears the static splashActive flag. This callback cancels
 * splashTimer, waits 2000 ms, then posts what 0 with the response on a successful reply. It posts
 * what 1, which sends the handler to the target page, for error codes 4097 to 4099 or an
 * unsuccessful reply.
 */
package com.obnolio.framework.activity;

import android.os.Message;

import com.obnolio.dcop.response.AdListResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

final class AdCallback implements DownloadCallback {

    final LoadingActivity activity;
    
    AdCallback(LoadingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onResult(int error, ResponseCallback response) {
        AdListResponse resp = (AdListResponse) response;
        synchronized (activity) {
            if (LoadingActivity.splashActive) {
                LoadingActivity.splashActive = false;
                if (activity.splashTimer != null) {
                    activity.splashTimer.cancel();
                    activity.splashTimer = null;
                }
                try {
                    // The lock stays held during the 2000 ms wait, so a TimeoutTask firing
                    // meanwhile waits and then finds splashActive already false.
                    Thread.sleep(2000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message msg = Message.obtain();
                switch(error) {
                    case 4097:
                    case 4098:
                    case 4099:
                        msg.what = 1; //Open target page immediately
                        activity.loadHandler.sendMessage(msg);
                        break;
                    default:
                        // For any other code, a successful response travels as msg.obj so the
                        // handler can show its first ad.
                        if (resp.isSuccess()) {
                            msg.what = 0;
                            msg.obj = resp;
                        } else {
                            msg.what = 1;
                        }
                        activity.loadHandler.sendMessage(msg);
                        break;
                }
            }
        }
    }
}
