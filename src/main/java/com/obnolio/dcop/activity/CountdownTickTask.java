/*
 * On each tick, shows the status text with the seconds count the timer last stored in
 * countDownMillis, so a stored 59 shows 59.
 */
package com.obnolio.dcop.activity;

import android.view.View;

final class CountdownTickTask implements Runnable {
	final CodeCountdownTimer2 owner;

	CountdownTickTask(CodeCountdownTimer2 owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.owner.errorText.setVisibility(View.VISIBLE);
		this.owner.owner.errorText.setText("已成功发送，" + this.owner.owner.countDownMillis
				+ "秒后可重新获取");
	}
}
