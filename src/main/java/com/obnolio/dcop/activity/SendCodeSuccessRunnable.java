/*
 * Runs on the UI thread after the code request succeeds. It shows a confirmation toast, then
 * creates and starts a new SmsCountdownTimer, replacing whatever countDownTimer held.
 */
package com.obnolio.dcop.activity;

import android.widget.Toast;

final class SendCodeSuccessRunnable
        implements Runnable
{
    final SendCodeCallback callback;

    SendCodeSuccessRunnable(SendCodeCallback sendcodecallback)
    {
        callback = sendcodecallback;
    }

    @Override
    public final void run()
    {
        Toast.makeText(callback.activity.context, "\u77ED\u4FE1\u9A8C\u8BC1\u7801\u5DF2\u4E0B\u53D1\uFF01", Toast.LENGTH_SHORT).show();
        callback.activity.countDownTimer = new SmsCountdownTimer(callback.activity);
        callback.activity.countDownTimer.start();
    }
}
