/*
 * A TimerTask that, when its timer fires, hands the stored service and intent to
 * PushServiceCore.startServiceFromTask on the timer's thread.
 */
package com.cmcc.aoe.service;

import android.content.Intent;

import java.util.TimerTask;

final class IntentDelayTask extends TimerTask {

    private final Intent intent;

    final PushServiceCore service;

    IntentDelayTask(final PushServiceCore pushServiceCore,
            final Intent intentParam) {
        super();
        this.service = pushServiceCore;
        this.intent = intentParam;
    }

    @Override
    public final void run() {
        PushServiceCore.startServiceFromTask(service, this.intent);
    }
}
