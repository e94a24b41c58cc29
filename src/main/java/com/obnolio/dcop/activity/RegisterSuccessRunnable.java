/*
 * Runs on the UI thread after a successful registration. It shows a fixed toast and starts a fresh
 * countdown timer.
 */
package com.obnolio.dcop.activity;

import android.widget.Toast;

final class RegisterSuccessRunnable implements Runnable {
    final RegisterListener listener;

    RegisterSuccessRunnable(RegisterListener b) {
        this.listener = b;
    }

    @Override
    public final void run() {
        Toast.makeText(this.listener.activity.context, "\u606d\u559c\u60a8\uff01\u6ce8\u518c\u6210\u529f\uff01", Toast.LENGTH_SHORT).show();
        // 180000 ms gives a 180-second countdown. The new timer replaces whatever countDownTimer
        // held.
        this.listener.activity.countDownTimer = new CodeCountdownTimer2(this.listener.activity, 180000);
        this.listener.activity.countDownTimer.start();
    }
}
