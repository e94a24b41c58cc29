/*
 * Handles the login reply sent from onStart. Error codes 4097 to 4099 close the loading screen on
 * the UI thread through FinishActivityTask. For any other code, a successful reply stores the
 * session and marks the user logged in. In every non-error case a network check is posted 2000 ms
 * later.
 */
package com.obnolio.framework.activity;

import com.obnolio.dcop.response.SessionResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;
import com.obnolio.framework.utils.CommonUtils;
import com.obnolio.framework.utils.HttpFetcher;

final class LoadCallback implements DownloadCallback {
    
    final LoadingActivity activity;
    
    LoadCallback(LoadingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onResult(int error, ResponseCallback response) {
        SessionResponse resp = (SessionResponse) response;
        switch(error) {
            case 4097:
            case 4098:
            case 4099:
                try {
                    // The posted task shows a toast and finishes the activity, so it runs on the
                    // UI thread; an exception from posting is only printed.
                    activity.runOnUiThread(new FinishActivityTask(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                if (resp.isSuccess()) {
                    // The value of getRequestJson serves both as a cookie map key with an empty
                    // value and as the stored session id.
                    HttpFetcher.cookieMap.put(resp.getRequestJson(), "");
                    CommonUtils.setSessionId(activity.context, resp.getRequestJson());
                    CommonUtils.markLoggedIn(activity.context);
                }
                activity.loadHandler.postDelayed(new NetworkCheckTask(this), 2000);
                break;
        }
    }
}
