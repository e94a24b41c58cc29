/*
 * Runs a 60-second countdown in one-second ticks for the flow screen's verify code. Each tick
 * stores the seconds left in pendingTimestamp and posts SmsTimerTickRunnable. The finish posts
 * SmsTimerFinishRunnable, and both are posted through views so they run on the UI thread.
 */
package com.obnolio.dcop.activity;

import android.os.CountDownTimer;

final class SmsCountDownTimer2 extends CountDownTimer
{
    final ActivityPresentFlowZ flow;

    public SmsCountDownTimer2(ActivityPresentFlowZ activitypresentflow)
    {
        super(60000L, 1000L);
        flow = activitypresentflow;
    }

    @Override
    public final void onFinish()
    {
        flow.getVerifyCodeButton.post(new SmsTimerFinishRunnable(this));
    }

    @Override
    public final void onTick(long l)
    {
        flow.verifyCodeShown = true;
        // Milliseconds are truncated to whole seconds, so 59400 ms left is stored as 59.
        flow.pendingTimestamp = l / 1000L;
        flow.verifyTipText.post(new SmsTimerTickRunnable(this));
    }
}
