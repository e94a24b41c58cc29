/*
 * Counts down for 60 seconds and posts UI updates to the forgot-password screen on each tick and
 * at the end.
 */
package com.obnolio.dcop.activity;

import android.os.CountDownTimer;

final class ForgetCountdownTimer extends CountDownTimer {
	final ForgetActivityZ owner;

	public ForgetCountdownTimer(ForgetActivityZ owner) {
		// A 60000 ms total with 1000 ms steps gives roughly one tick per second.
		super(60000L, 1000L);
		this.owner = owner;
	}

	@Override
	public final void onFinish() {
		owner.sendCodeButton.post(new ForgetCountdownFinishRunnable(this));
	}

	@Override
	public final void onTick(long l) {
		// Milliseconds are truncated to seconds, e.g. 58990 becomes 58.
		owner.lastSendMillis = l / 1000;
		owner.timerText.post(new CountdownTickRunnable2(this));
	}
}
