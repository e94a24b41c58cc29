/*
 * Broadcast receiver that finishes the held MainActivity when it gets the framework's exit-app
 * action; intents with any other action are ignored.
 */
package com.obnolio.dcop.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ExitAppReceiver2 extends BroadcastReceiver {
    final MainActivity activity;

    private ExitAppReceiver2(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    ExitAppReceiver2(MainActivity activity, byte flag) {
        this(activity);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("com.obnolio.framework.ACTION_EXIT_APP".equals(intent.getAction())) {
            this.activity.finish();
        }
    }
}
