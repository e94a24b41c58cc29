/*
 * Counts down 60 seconds in one-second steps after an SMS code is sent. It keeps hintVisible and
 * spareLong on the activity current, and posts the tick and finish runnables onto tipText's UI
 * queue.
 */
package com.obnolio.dcop.activity;

import android.os.CountDownTimer;

final class SmsCountDownTimer3 extends CountDownTimer
{
  final SendRedPacketActivityL activity;

  public SmsCountDownTimer3(SendRedPacketActivityL paramSendRedPacketActivityL)
  {
    super(60000L, 1000L);
    this.activity = paramSendRedPacketActivityL;
  }

  @Override
  public final void onFinish()
  {
    this.activity.hintVisible = false;
    this.activity.tipText.post(new CountDownFinishRunnable(this));
  }

  @Override
  public final void onTick(long paramLong)
  {
    this.activity.hintVisible = true;
    // Whole seconds left, rounded down: 59500 ms remaining gives 59.
    this.activity.spareLong = (paramLong / 1000L);
    this.activity.tipText.post(new CountDownTickRunnable(this));
  }
}
