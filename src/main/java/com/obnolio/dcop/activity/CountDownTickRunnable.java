/*
 * Posted once per countdown tick to refresh the tip text with the seconds left before a new SMS
 * code can be requested.
 */
package com.obnolio.dcop.activity;

import android.view.View;

final class CountDownTickRunnable implements Runnable
{
  final SmsCountDownTimer3 timer;

  CountDownTickRunnable(SmsCountDownTimer3 paramSmsCountDownTimer3)
  {
    this.timer = paramSmsCountDownTimer3;
  }

  @Override
  public final void run()
  {
    // The tip is made visible only when no pay password is in use, but its text is updated in
    // every case.
    if (!this.timer.activity.usePayPassword)
      this.timer.activity.tipText.setVisibility(View.VISIBLE);
    this.timer.activity.tipText.setText("已成功发送，" + this.timer.activity.spareLong + "秒后可重新获取");
  }
}
