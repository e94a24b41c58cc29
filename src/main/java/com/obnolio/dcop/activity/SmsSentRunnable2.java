/*
 * Runs on the UI thread after the SMS code is sent. It shows a fixed toast and starts a new
 * countdown timer.
 */
package com.obnolio.dcop.activity;

import android.widget.Toast;

final class SmsSentRunnable2 implements Runnable {
    final RegisterSmsListener listener;

    SmsSentRunnable2(RegisterSmsListener b) {
        this.listener = b;
    }

    @Override
    public final void run() {
        Toast.makeText(this.listener.activity.context, "\u77ed\u4fe1\u9a8c\u8bc1\u7801\u5df2\u4e0b\u53d1\uff01", Toast.LENGTH_SHORT).show();
        // 60000 ms gives a 60-second countdown. The new timer replaces whatever countDownTimer
        // held.
        this.listener.activity.countDownTimer = new CodeCountdownTimer2(this.listener.activity, 60000);
        this.listener.activity.countDownTimer.start();
    }
}
