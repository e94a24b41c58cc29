/*
 * Runs on the UI thread to show the seconds left before another code can be requested.
 */
package com.obnolio.dcop.activity;

import android.view.View;

final class CountdownTickRunnable2 implements Runnable {
	final ForgetCountdownTimer owner;

	CountdownTickRunnable2(ForgetCountdownTimer owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// lastSendMillis holds whole seconds, written by ForgetCountdownTimer.onTick just before
		// this is posted.
		owner.owner.timerText.setVisibility(View.VISIBLE);
		owner.owner.timerText.setText((new StringBuilder())
				.append("已成功发送，").append(owner.owner.lastSendMillis)
				.append("秒后可重新获取").toString());
	}
}
