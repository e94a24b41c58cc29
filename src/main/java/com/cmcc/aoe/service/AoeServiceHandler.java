/*
 * Relays messages arriving on this handler's looper to the implementation object of an AOEService,
 * which is held only weakly.
 */
package com.cmcc.aoe.service;

import android.os.Handler;
import android.os.Message;

import com.cmcc.aoe.push.AOEService;

import java.lang.ref.WeakReference;

public final class AoeServiceHandler extends Handler {

    WeakReference serviceRef;

    public AoeServiceHandler(final AOEService accessoryLinkService) {
        this.serviceRef = new WeakReference(accessoryLinkService);
    }

    @Override
    public final void handleMessage(Message msg) {

        // If the service has already been garbage collected, the message is dropped.
        AOEService linkService = (AOEService) this.serviceRef.get();
        if (linkService == null) {
            return;
        }
        linkService.getImplement().handleMessage(msg);

    }
}
