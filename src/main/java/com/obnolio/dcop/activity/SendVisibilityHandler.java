/*
 * Shows or hides hintLayout from a message with what 0 whose obj is an Integer setting. A setting
 * of 0 makes it visible and 1 hides it with GONE. Other settings and other what values are
 * ignored.
 */
package com.obnolio.dcop.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class SendVisibilityHandler extends Handler {

    final ActivityPresentFlowZ activity;

    SendVisibilityHandler(ActivityPresentFlowZ activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // obj must be an Integer; a null or any other type fails here.
                int setting = ((Integer) msg.obj).intValue();
                if (setting == 0) {
                    activity.hintLayout.setVisibility(View.VISIBLE);
                    return;
                }
                if (setting == 1)
                    activity.hintLayout.setVisibility(View.GONE);
                return;

            default:
            	return;
        }
    }
}
