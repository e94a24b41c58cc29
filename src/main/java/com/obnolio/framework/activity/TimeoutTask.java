/*
 * Runs on the Timer's thread 3000 ms after onStart. Under the activity lock it acts only if
 * AdCallback has not yet cleared splashActive, and then it clears the flag and opens the target
 * page.
 */
package com.obnolio.framework.activity;

import java.util.TimerTask;

final class TimeoutTask extends TimerTask {

    final LoadingActivity activity;
    
    TimeoutTask(LoadingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        synchronized (activity) {
            if (LoadingActivity.splashActive) {
                LoadingActivity.splashActive = false;
                activity.openTargetPage();
                activity.finish();
            }
        }
    }
}
