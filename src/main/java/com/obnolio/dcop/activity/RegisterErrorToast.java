/*
 * Shows a long toast for a failed registration, chosen from the errorCode that RegisterCallback
 * stored on the activity.
 */
package com.obnolio.dcop.activity;

import android.widget.Toast;

final class RegisterErrorToast implements Runnable {
	final RegisterCallback owner;

	RegisterErrorToast(RegisterCallback callback) {
		this.owner = callback;
	}

	public final void run() {
		// Only 204, 205, 208, 210 and 211 have their own messages. Any other code, for example
		// "224", gets the generic registration-failed text.
		if (this.owner.owner.errorCode.equals("204"))
			Toast.makeText(this.owner.owner, "该号码已注册，请换其他号码注册！", Toast.LENGTH_LONG).show();
		else if (this.owner.owner.errorCode.equals("205"))
			Toast.makeText(this.owner.owner, "验证码不正确，请确认！", Toast.LENGTH_LONG).show();
		else if (this.owner.owner.errorCode.equals("208"))
			Toast.makeText(this.owner.owner, "验证码已失效，请重新获取！", Toast.LENGTH_LONG).show();
		else if (this.owner.owner.errorCode.equals("210"))
			Toast.makeText(this.owner.owner, "密码无效，请确认！", Toast.LENGTH_LONG).show();
		else if (this.owner.owner.errorCode.equals("211"))
			Toast.makeText(this.owner.owner, "手机号与验证码不符，请确认！", Toast.LENGTH_LONG).show();
		else
			Toast.makeText(this.owner.owner, "注册失败，请稍后再试！", Toast.LENGTH_LONG).show();
	}
}
