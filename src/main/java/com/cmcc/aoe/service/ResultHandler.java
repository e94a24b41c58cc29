/*
 * Handles result messages on the main thread for a weakly held PushServiceCore: what 43 carries a
 * PushResult that is repackaged into a Bundle with errorCode and appid for the set-tags response,
 * and what 47 carries a StatusResponse whose code 200 sets the upload-UA flag. Other codes are
 * only logged.
 */
package com.cmcc.aoe.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cmcc.aoe.log.AoeLog;
import com.cmcc.aoe.model.PushResult;
import com.cmcc.aoe.common.StatusResponse;

import java.lang.ref.WeakReference;

final class ResultHandler extends Handler {

    WeakReference serviceRef;

    ResultHandler(final PushServiceCore pushServiceCore) {
        super(Looper.getMainLooper());
        this.serviceRef = new WeakReference(pushServiceCore);
    }

    @Override
    public final void handleMessage(final Message msg) {
        AoeLog.info("AOESDK", "Handle messge: " + msg.what);
        // The service may be null here once collected; it is passed on to the static helpers as
        // is.
        final PushServiceCore theService = (PushServiceCore) serviceRef.get();
        super.handleMessage(msg);
        switch (msg.what) {
            case 43:
                PushResult result = (PushResult) msg.obj;
                Bundle bun = new Bundle();
                bun.putInt("errorCode", result.errorCode);
                bun.putString("appid", result.appId);
                PushServiceCore.sendSetTagsResponse(theService, bun);
                break;
            case 47:
                StatusResponse resp = (StatusResponse) msg.obj;
                if (resp.errorCode == 200) {
                    PushServiceCore.setUploadUaFlag(theService);
                }
                break;
        }
    }
}
