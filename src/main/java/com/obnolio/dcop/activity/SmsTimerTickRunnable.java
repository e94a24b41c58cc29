/*
 * Updates the countdown tip with the seconds stored in pendingTimestamp on each tick. The tip is
 * made visible only when isPayPasswordMode is false, but its text is updated in both modes.
 */
package com.obnolio.dcop.activity;

import android.view.View;

final class SmsTimerTickRunnable
        implements Runnable
{
    final SmsCountDownTimer2 timer;

    SmsTimerTickRunnable(SmsCountDownTimer2 smscountdowntimer2)
    {
        timer = smscountdowntimer2;
    }

    @Override
    public final void run()
    {
        if(!timer.flow.isPayPasswordMode)
            timer.flow.verifyTipText.setVisibility(View.VISIBLE);
        timer.flow.verifyTipText.setText((new StringBuilder("\u5DF2\u6210\u529F\u53D1\u9001\uFF0C")).append(timer.flow.pendingTimestamp).append("\u79D2\u540E\u53EF\u91CD\u65B0\u83B7\u53D6").toString());
    }
}
