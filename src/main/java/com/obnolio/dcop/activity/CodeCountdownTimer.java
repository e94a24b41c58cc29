/*
 * Counts down sixty seconds in one-second ticks, stores the whole seconds left on the activity at
 * each tick, and posts view updates to the hint view.
 */
package com.obnolio.dcop.activity;

import android.os.CountDownTimer;

final class CodeCountdownTimer extends CountDownTimer {

	final InputPhoneActivityH activity;

	public CodeCountdownTimer(InputPhoneActivityH paramInputPhoneActivity)
	{
		super(60000L, 1000L);

		this.activity = paramInputPhoneActivity;
	}

	public final void onFinish() {

		activity.hintView.post(new CountdownFinishedRunnable(this));
	}

	public final void onTick(long millisUntilFinished) {

		// Update count state and seconds left
		this.activity.hasHint = true;
		// Integer division truncates, so 59,400 ms left becomes 59 seconds.
		this.activity.lastSendMillis = millisUntilFinished / 1000L;

		activity.hintView.post(new CountdownTickRunnable3(this));
	}
}
