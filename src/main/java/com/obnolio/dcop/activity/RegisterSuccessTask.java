/*
 * After registration succeeds, this toasts success, starts a 180-second SmsCountDownTimer, hides
 * the register layout and shows the login layout.
 */
package com.obnolio.dcop.activity;

import android.view.View;
import android.widget.Toast;

final class RegisterSuccessTask implements Runnable {
	final RegisterCallback owner;
	
	RegisterSuccessTask(RegisterCallback callback) {
		this.owner = callback;
	}

	public final void run() {
		Toast.makeText(this.owner.owner, "恭喜您！注册成功！", Toast.LENGTH_SHORT).show();
		// The new timer replaces whatever the activity's countDownTimer field held before.
		this.owner.owner.countDownTimer = new SmsCountDownTimer(this.owner.owner, 180000L);
		this.owner.owner.countDownTimer.start();
		this.owner.owner.registerLayout.setVisibility(View.GONE);
		// loginLayout can be null, so it is shown only when present.
		if (this.owner.owner.loginLayout != null) {
			this.owner.owner.loginLayout.setVisibility(View.VISIBLE);
		}
	}
}
