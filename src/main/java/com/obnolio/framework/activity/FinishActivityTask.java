/*
 * Run on the UI thread by LoadCallback for its error codes. It shows the server-error toast and
 * closes the loading screen.
 */
package com.obnolio.framework.activity;

import com.obnolio.framework.utils.CommonUtils;

final class FinishActivityTask implements Runnable {

    final LoadCallback callback;
    
    FinishActivityTask(LoadCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public final void run() {
        CommonUtils.showServerErrorToast(callback.activity);
        callback.activity.finish();
    }
}
