/*
 * Posted by LoadCallback 2000 ms after a login reply. If the network is gone by then, it shows a
 * toast and closes the loading screen; otherwise it does nothing.
 */
package com.obnolio.framework.activity;

import android.widget.Toast;

import com.obnolio.framework.utils.HttpFetcher;

final class NetworkCheckTask implements Runnable {

    final LoadCallback callback;
    
    NetworkCheckTask(LoadCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public final void run() {
        if (!HttpFetcher.isNetworkAvailable(callback.activity.context)) {
            Toast.makeText(callback.activity.context, "网络未连接，请检查网络设置", Toast.LENGTH_SHORT).show();
            callback.activity.finish();
        }
    }
}
