/*
 * Ticks every 1000 ms for RegActivityZ and posts the tick and finish view updates to the views
 * through Runnables.
 */
package com.obnolio.dcop.activity;

import android.os.CountDownTimer;

// counts down until a new verification code may be requested
final class CodeCountdownTimer2 extends CountDownTimer {
	final RegActivityZ owner;

	public CodeCountdownTimer2(RegActivityZ owner, long seconds) {
		super(seconds, 1000L);
		this.owner = owner;
	}

	@Override
	public final void onFinish() {
		this.owner.getCodeButton.post(new CountdownFinishTask(this));
	}

	@Override
	public final void onTick(long millis) {
		// Integer division drops the fraction, so 59500 ms left stores 59.
		owner.countDownMillis = (millis / 1000L);
		owner.errorText.post(new CountdownTickTask(this));
	}
}
