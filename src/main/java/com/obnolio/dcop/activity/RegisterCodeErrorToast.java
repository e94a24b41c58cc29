/*
 * Runs after a failed code request handled by SmsCodeCallback. It re-enables the reset-layout code
 * button and shows a short toast chosen from the activity's errorCode.
 */
package com.obnolio.dcop.activity;

import android.widget.Toast;

final class RegisterCodeErrorToast implements Runnable {
	final SmsCodeCallback owner;

	RegisterCodeErrorToast(SmsCodeCallback callback) {
		this.owner = callback;
	}

	public final void run() {
		// The button is restored before any message is chosen, so every failure path leaves the
		// user able to retry.
		this.owner.activity.resetCodeButton.setClickable(true);
		this.owner.activity.resetCodeButton.setBackgroundResource(2130837827);

		// Codes are compared as strings in this order. For example, "224" gives the
		// once-per-minute warning and "256" the try-tomorrow warning. Any unlisted code, such as
		// "201", falls to the generic failed-to-get-code toast.
		if (this.owner.activity.errorCode.equals("204"))
			Toast.makeText(this.owner.activity, "该号码已注册，请换其他号码注册！", Toast.LENGTH_SHORT).show();
		else if (this.owner.activity.errorCode.equals("205"))
			Toast.makeText(this.owner.activity, "验证码不正确，请确认！", Toast.LENGTH_SHORT).show();
		else if (this.owner.activity.errorCode.equals("208"))
			Toast.makeText(this.owner.activity, "验证码已失效，请重新获取！", Toast.LENGTH_SHORT).show();
		else if (this.owner.activity.errorCode.equals("224"))
			Toast.makeText(this.owner.activity, "验证码一分钟内不能获取两次！", Toast.LENGTH_SHORT).show();
		else if (this.owner.activity.errorCode.equals("210"))
			Toast.makeText(this.owner.activity, "密码无效，请确认！", Toast.LENGTH_SHORT).show();
		else if (this.owner.activity.errorCode.equals("211"))
			Toast.makeText(this.owner.activity, "手机号与验证码不符，请确认！", Toast.LENGTH_SHORT).show();
		else if (this.owner.activity.errorCode.equals("256"))
			Toast.makeText(this.owner.activity, "此类操作过于频繁，请明日再试", Toast.LENGTH_SHORT).show();
		else
			Toast.makeText(this.owner.activity, "获取验证码失败，请稍后再试！", Toast.LENGTH_SHORT).show();
	}
}
