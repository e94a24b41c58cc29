/*
 * Runs on the UI thread, since the activity creates it as a field. What 0 switches to the ad
 * layout and, when the response holds ads, shows the first one with its image and optional
 * buttons, plus a timer that runs HideSplashTask after the display time. What 0 with no ads falls
 * through to the default case, which, like any other value, opens the target page once under the
 * navigated flag.
 */
package com.obnolio.framework.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.obnolio.dcop.model.NetConfig;
import com.obnolio.dcop.response.AdListResponse;
import com.obnolio.framework.image.ImageLoader;

import java.util.Timer;

final class LoadingHandler extends Handler {

    final LoadingActivity activity;
    
    LoadingHandler(LoadingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        switch(msg.what) {
            case 0:
                if (null == activity.loadTimer) {
                    activity.loadTimer = new Timer();
                }
                activity.initAdLayout();
                AdListResponse response = (AdListResponse) msg.obj;
                // A null or empty ad list skips the break below and falls through to the default
                // case.
                if (response.getAds() != null && response.getAds().size() > 0) {
                    NetConfig netConfig = response.getAds().get(0);
                    // Example: a timeout of 3000 makes HideSplashTask run 3000 ms later instead of
                    // after the 5000 ms default.
                    activity.displayTime = netConfig.getTimeoutMs();
                    activity.jumpUrl = netConfig.getToken();
                    activity.adTitle = netConfig.getBaseUrl();

                    ImageLoader.getInstance()
                            .loadImage(activity.splashView, activity.adTitle);
                    // A value of 1 shows the button; any other value keeps the layout's default
                    // visibility.
                    if (1 == netConfig.getRetries()) {
                        activity.skipButton.setVisibility(View.VISIBLE);
                    }
                    if (1 == netConfig.getLevel()) {
                        activity.detailButton.setVisibility(View.VISIBLE);
                    }
                    activity.loadTimer.schedule(new HideSplashTask(this), activity.displayTime);
                    break;
                }
            default:
                synchronized (activity) {
                    if (activity.navigated) {
                        activity.navigated = false;
                        //Load target page
                        activity.openTargetPage();
                    }
                }
                break;
        }
    }
}
