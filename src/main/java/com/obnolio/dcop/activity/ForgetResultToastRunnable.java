/*
 * Shows the user a toast that matches the result code stored in the forgot-password activity's
 * verifyCode, falling back to a generic failure message.
 */
package com.obnolio.dcop.activity;

import android.widget.Toast;

import com.obnolio.dcop.util.ToastUtil;

final class ForgetResultToastRunnable implements Runnable {
	final ForgetPwdResetListener owner;

	ForgetResultToastRunnable(ForgetPwdResetListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// verifyCode must be non-null here, since equals is called on it directly.
		if (owner.activity.verifyCode.equals("201")) { // 此号码未注册，请先注册！
			Toast.makeText(owner.activity.context, "此号码未注册，请先注册！",
					Toast.LENGTH_LONG).show();
		} else if (owner.activity.verifyCode.equals("204")) { // 该号码已注册，请换其他号码注册！
			Toast.makeText(owner.activity.context, "该号码已注册，请换其他号码注册！",
					Toast.LENGTH_LONG).show();
		} else if (owner.activity.verifyCode.equals("205")) { // 验证码不正确，请确认！
			Toast.makeText(owner.activity.context, "验证码不正确，请确认！", Toast.LENGTH_LONG)
					.show();
		} else if (owner.activity.verifyCode.equals("208")) { // 验证码已失效，请重新获取！
			Toast.makeText(owner.activity.context, "验证码已失效，请重新获取！",
					Toast.LENGTH_LONG).show();
		} else if (owner.activity.verifyCode.equals("210")) { // 密码无效，请确认
			Toast.makeText(owner.activity.context, "密码无效，请确认！", Toast.LENGTH_LONG)
					.show();
		} else if (owner.activity.verifyCode.equals("253")) {
			// Codes 253 and 251 use ToastUtil, whose duration is not set here, rather than
			// Toast.LENGTH_LONG.
			ToastUtil
					.showToast(owner.activity.context, "您的账户近期存在异常操作，详情请咨询客服010-00000000。");// 账号异常，请联系客服
		} else if (owner.activity.verifyCode.equals("251")) {
			ToastUtil.showToast(owner.activity.context,
					"您的账号已被封，详情请咨询客服010-00000000。");// 账号已经禁用
		} else {
			// Any code not listed above, including unexpected ones, shows the generic failure
			// message.
			Toast.makeText(owner.activity.context, "找回密码失败，请检查数据是否正确！",
					Toast.LENGTH_LONG).show();
		}
	}
}
