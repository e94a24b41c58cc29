/*
 * Writes the remaining balance, the activity's startTime with an MB suffix, into its type text
 * view; OrderQueryCallback posts it to the UI thread.
 */
package com.obnolio.dcop.activity;

final class UpdateBalanceRunnable implements Runnable {
    final OrderQueryCallback callback;

    UpdateBalanceRunnable(OrderQueryCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.activity.typeText.setText("剩余流量:" + this.callback.activity.startTime + "MB");
    }
}
