/*
 * Counts down the SMS resend wait for ActivityLuckyBagA in one-second ticks. Each tick stores the
 * remaining whole seconds on the activity, then posts a redraw of the countdown text for whichever
 * layout, main or reset-password, is visible. Finishing posts tasks that hide that text and
 * re-enable the code button.
 */
package com.obnolio.dcop.activity;

import android.os.CountDownTimer;
import android.view.View;

final class SmsCountDownTimer extends CountDownTimer {
	final ActivityLuckyBagA activity;

	public SmsCountDownTimer(ActivityLuckyBagA activity1, long millisInFuture) {
		super(millisInFuture, 1000L);
		this.activity = activity1;
	}

	public final void onFinish() {
		// The two layouts are checked independently, so when both are visible both get reset.
		if (this.activity.mainLayout != null) {

			if (this.activity.mainLayout.getVisibility() == View.VISIBLE) {
				this.activity.codeButton.post(new FinishCountdownMainTask(this));
			}
		}
		if (this.activity.resetPwdLayout != null) { // 重置密码页面

			if (this.activity.resetPwdLayout.getVisibility() == View.VISIBLE) {
				this.activity.resetCodeButton.post(new FinishCountdownAltTask(this));
			}
		}
	}

	public final void onTick(long millisUntilFinished) {
		// Integer division truncates, so 59999 ms becomes 59 seconds. The posted tick tasks read
		// this field rather than the argument.
		this.activity.remainingSeconds = millisUntilFinished / 1000;
		if (this.activity.mainLayout != null) {

			if (this.activity.mainLayout.getVisibility() == View.VISIBLE) {
				this.activity.countdownText.post(new TickCountdownMainTask(this));
			}
		}
		if (this.activity.resetPwdLayout != null) {

			if (this.activity.resetPwdLayout.getVisibility() == View.VISIBLE) {
				this.activity.resetCountdownText.post(new TickCountdownAltTask(this));
			}
		}
	}
}
