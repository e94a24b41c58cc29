/*
 * Runs when the SMS countdown ends and resets the code-entry UI. It hides the countdown tip,
 * clears the typed code, and makes the send button clickable again with its fixed background.
 */
package com.obnolio.dcop.activity;

import android.view.View;

final class CountDownFinishRunnable implements Runnable
{
  final SmsCountDownTimer3 timer;

  CountDownFinishRunnable(SmsCountDownTimer3 paramSmsCountDownTimer3)
  {
    this.timer = paramSmsCountDownTimer3;
  }

  @Override
  public final void run()
  {
    this.timer.activity.tipText.setVisibility(View.GONE);
    this.timer.activity.codeInput.setText("");
    this.timer.activity.sendButton.setClickable(true);
    this.timer.activity.sendButton.setBackgroundResource(2130837733);
  }
}
