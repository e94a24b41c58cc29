/*
 * Timer task that, when fired, refreshes the pay result on the handler's activity and then asks it
 * to query the order again.
 */
package com.obnolio.dcop.activity;

import java.util.TimerTask;

final class PollOrderTask extends TimerTask {
    final PayResultHandler handler;

    PollOrderTask(PayResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        PayResultActivityA.refreshPayResult(this.handler.activity);
        this.handler.activity.queryOrder();
    }
}
