/*
 * Resets the flow screen when the countdown ends. verifyCodeShown is cleared, the tip text is
 * hidden, the code input is emptied, and the get-code button becomes clickable again with its
 * background restored.
 */
package com.obnolio.dcop.activity;

import android.view.View;

final class SmsTimerFinishRunnable
        implements Runnable
{
    final SmsCountDownTimer2 timer;

    SmsTimerFinishRunnable(SmsCountDownTimer2 _timer)
    {
        timer = _timer;
    }

    @Override
    public final void run()
    {
        timer.flow.verifyCodeShown = false;
        timer.flow.verifyTipText.setVisibility(View.GONE);
        timer.flow.verifyCodeInput.setText("");
        timer.flow.getVerifyCodeButton.setClickable(true);
        timer.flow.getVerifyCodeButton.setBackgroundResource(0x7f0200e5);
    }
}
