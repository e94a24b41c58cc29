/*
 * Maps the password-reset failure code stored on the activity to a toast message.
 */
package com.obnolio.dcop.activity;

import android.widget.Toast;
import com.obnolio.dcop.util.ToastUtil;

final class ResetPwdErrorToast implements Runnable {
	final ResetPwdCallback owner;
	
	ResetPwdErrorToast(ResetPwdCallback callback) {
		this.owner = callback;
	}

	public final void run() {
		// Codes 253 and 251 go through ToastUtil, and the rest use long Toast.makeText toasts.
		// Unmatched codes get the generic reset-failed text; for example, "211" ends there because
		// this chain has no branch for it.
		if (this.owner.owner.errorCode.equals("201"))
			Toast.makeText(this.owner.owner, "此号码未注册，请先注册！", Toast.LENGTH_LONG).show();
		else if (this.owner.owner.errorCode.equals("204"))
			Toast.makeText(this.owner.owner, "该号码已注册，请换其他号码注册！", Toast.LENGTH_LONG).show();
		else if (this.owner.owner.errorCode.equals("205"))
			Toast.makeText(this.owner.owner, "验证码不正确，请确认！", Toast.LENGTH_LONG).show();
		else if (this.owner.owner.errorCode.equals("208"))
			Toast.makeText(this.owner.owner, "验证码已失效，请重新获取！", Toast.LENGTH_LONG).show();
		else if (this.owner.owner.errorCode.equals("210"))
			Toast.makeText(this.owner.owner, "密码无效，请确认！", Toast.LENGTH_LONG).show();
		else if (this.owner.owner.errorCode.equals("253"))
			ToastUtil.showToast(this.owner.owner, "您的账户近期存在异常操作，详情请咨询客服010-12345678或4001234567。");
		else if (this.owner.owner.errorCode.equals("251"))
			ToastUtil.showToast(this.owner.owner, "您的账号已被封，详情请咨询客服010-12345678或4001234567。");
		else
			Toast.makeText(this.owner.owner, "找回密码失败，请检查数据是否正确！", Toast.LENGTH_LONG).show();
	}
}
