/*
 * Runs each queued intent through PushServiceCore.onHandleIntent on the looper supplied at
 * construction, holding the service only weakly.
 */
package com.cmcc.aoe.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cmcc.aoe.log.AoeLog;

import java.lang.ref.WeakReference;

final class ServiceHandler extends Handler {

    WeakReference serviceRef;

    public ServiceHandler(final Looper looper,
            final PushServiceCore pushServiceCore) {
        super(looper);
        this.serviceRef = new WeakReference(pushServiceCore);
    }

    @Override
    public final void handleMessage(final Message msg) {
        // Any exception, including the NullPointerException raised once the service has been
        // collected, is caught and logged so the looper thread keeps running.
        try {
            ((PushServiceCore) this.serviceRef.get())
                    .onHandleIntent((Intent) msg.obj);
        } catch (Exception e) {
            if (e.toString() != null) {
                AoeLog.error("AOESERVICES", "ServiceHandler e: "
                        + e.toString());
            }
        }
    }
}
