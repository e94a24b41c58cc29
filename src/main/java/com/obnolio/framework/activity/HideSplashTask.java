/*
 * Scheduled on loadTimer to end the ad after its display time. Under the activity lock it opens
 * the target page only if no button or handler path has taken the navigated flag first.
 */
package com.obnolio.framework.activity;

import java.util.TimerTask;

final class HideSplashTask extends TimerTask {

    final LoadingHandler handler;
    
    HideSplashTask(LoadingHandler handler) {
        this.handler = handler;
    }
    
    @Override
    public final void run() {
        synchronized (handler.activity) {
            if (handler.activity.navigated) {
                handler.activity.navigated = false;
                //Load target page
                handler.activity.openTargetPage();
            }
        }
    }
}
