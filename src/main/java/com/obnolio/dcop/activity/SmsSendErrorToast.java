/*
 * After a failed code request on the main layout, this re-enables the code button and picks a
 * toast from the activity's errorCode.
 */
package com.obnolio.dcop.activity;

import android.widget.Toast;

final class SmsSendErrorToast implements Runnable {
	final SmsSendCallback owner;

	SmsSendErrorToast(SmsSendCallback callback) {
		this.owner = callback;
	}

	public final void run() {
		// The button is restored first, so every failure path lets the user request a code again.
		this.owner.owner.codeButton.setClickable(true);
		this.owner.owner.codeButton.setBackgroundResource(2130837827);
		// Codes are compared as strings. Only "251" uses a long toast. Any code not listed, for
		// example "253", shows the generic failed-to-get-code text.
		if (this.owner.owner.errorCode.equals("204"))
			Toast.makeText(this.owner.owner, "该号码已注册，请换其他号码注册！", Toast.LENGTH_SHORT).show();
		else if (this.owner.owner.errorCode.equals("205"))
			Toast.makeText(this.owner.owner, "验证码不正确，请确认！", Toast.LENGTH_SHORT).show();
		else if (this.owner.owner.errorCode.equals("208"))
			Toast.makeText(this.owner.owner, "验证码已失效，请重新获取！", Toast.LENGTH_SHORT).show();
		else if (this.owner.owner.errorCode.equals("210"))
			Toast.makeText(this.owner.owner, "密码无效，请确认！", Toast.LENGTH_SHORT).show();
		else if (this.owner.owner.errorCode.equals("211"))
			Toast.makeText(this.owner.owner, "手机号与验证码不符，请确认！", Toast.LENGTH_SHORT).show();
		else if (this.owner.owner.errorCode.equals("224"))
			Toast.makeText(this.owner.owner, "验证码一分钟内不能获取两次！", Toast.LENGTH_SHORT).show();
		else if (this.owner.owner.errorCode.equals("251"))
			Toast.makeText(this.owner.owner, "您的账号已被封，详情请咨询客服010-12345678或4001234567。", Toast.LENGTH_LONG).show();
		else if (this.owner.owner.errorCode.equals("201"))
			Toast.makeText(this.owner.owner, "此号码未注册，请先注册", Toast.LENGTH_SHORT).show();
		else if (this.owner.owner.errorCode.equals("256"))
			Toast.makeText(this.owner.owner, "此类操作过于频繁，请明日再试", Toast.LENGTH_SHORT).show();
		else
			Toast.makeText(this.owner.owner, "获取验证码失败，请稍后再试！", Toast.LENGTH_SHORT).show();
	}
}
