/*
 * Runs on the UI thread after VerifyCodeCallback stores a failed response's code in
 * verifyErrorCode. It re-enables the send-code button, restores its background, then shows one
 * toast chosen by that code. Nine codes have their own messages, and any other value falls through
 * to a generic failure message.
 */
package com.obnolio.dcop.activity;

import android.widget.Toast;

import com.obnolio.dcop.R;

/**
 * Unlocks the send-code button and shows the message for the failure code of the SMS code request.
 */
final class VerifyCodeResultRunnable implements Runnable {

	final VerifyCodeCallback parent;

	VerifyCodeResultRunnable(VerifyCodeCallback paramVerifyCodeCallback) {

		this.parent = paramVerifyCodeCallback;
	}

	public final void run() {

		// The send-code button is unlocked first so that after every error a new code can be asked.
		this.parent.activity.sendCodeButton.setClickable(true);
		// The background is reset together with clickability so the button looks active again, as
		// CountdownFinishedRunnable also does.
		this.parent.activity.sendCodeButton.setBackgroundResource(R.drawable.edittext_background);

		// 205: 验证码不正确
		if (this.parent.activity.verifyErrorCode.equals("205")) {

			// Only one toast is shown because the chain stops at the first matching code; for
			// example, "208" passes the 205 and 206 checks and shows the expired-code message.
			Toast.makeText(this.parent.activity.context, "验证码不正确，请确认！", Toast.LENGTH_SHORT).show();
		} else if (this.parent.activity.verifyErrorCode.equals("206")) {

			// 退出登录
			Toast.makeText(this.parent.activity.context, "您已退出登录，请重新登录！", Toast.LENGTH_SHORT).show();
		} else if (this.parent.activity.verifyErrorCode.equals("208")) {

			// 验证码失效需重新获取
			Toast.makeText(this.parent.activity.context, "验证码已失效，请重新获取！", Toast.LENGTH_SHORT).show();
		} else if (this.parent.activity.verifyErrorCode.equals("210")) {

			// Code 210 concerns the password rather than the SMS code, but the button has already
			// been unlocked above.
			Toast.makeText(this.parent.activity.context, "密码无效，请确认！", Toast.LENGTH_SHORT).show();
		} else if (this.parent.activity.verifyErrorCode.equals("211")) {

			// 手机号与验证码不符，请确认！
			Toast.makeText(this.parent.activity.context, "手机号与验证码不符，请确认！", Toast.LENGTH_SHORT).show();
		} else if (this.parent.activity.verifyErrorCode.equals("251")) {

			// 账号已被封
			Toast.makeText(this.parent.activity.context, "您的账号已被封，详情请咨询客服010-55550100。", Toast.LENGTH_SHORT).show();
		} else if (this.parent.activity.verifyErrorCode.equals("201")) {

			// 此号码未注册，请先注册
			Toast.makeText(this.parent.activity.context, "此号码未注册，请先注册", Toast.LENGTH_SHORT).show();
		} else if (this.parent.activity.verifyErrorCode.equals("256")) {

			// 此类操作过于频繁，请明日再试
			Toast.makeText(this.parent.activity.context, "此类操作过于频繁，请明日再试", Toast.LENGTH_SHORT).show();
		} else if (this.parent.activity.verifyErrorCode.equals("224")) {

			//验证码一分钟内不能获取两次
			Toast.makeText(this.parent.activity, "验证码一分钟内不能获取两次！", Toast.LENGTH_SHORT).show();
		} else {

			// 获取短信验证码失败
			Toast.makeText(this.parent.activity.context, "获取短信验证码失败！", Toast.LENGTH_SHORT).show();
		}
	}
}
