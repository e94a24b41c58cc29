/*
 * Maps the login activity's errorCode to a toast. Codes 201, 203, 253 and 251 each have their own
 * message, and a null or any other code gets the general login-failure message.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.util.ToastUtil;

final class LoginFailureMessageRunnable implements Runnable {

	final LoginCallback2 parent;

	LoginFailureMessageRunnable(LoginCallback2 paramLoginCallback2) {

		this.parent = paramLoginCallback2;
	}

	public final void run() {

		if (this.parent.activity.errorCode != null) {

			// Each matched code returns early, so the general message at the end appears only when
			// no code matched.
			if (this.parent.activity.errorCode.equals("201")) {
				ToastUtil.showToast(this.parent.activity.context, "此号码未注册，请先注册");
				return;
			}
			if (this.parent.activity.errorCode.equals("203")) {
				ToastUtil.showToast(this.parent.activity.context, "密码不正确，请重新输入");
				return;
			}
			if (this.parent.activity.errorCode.equals("253")) {
				ToastUtil.showToast(this.parent.activity.context, "您的账户近期存在异常操作，详情请咨询客服010-55550100。");
				return;
			}
			if (this.parent.activity.errorCode.equals("251")) {
				ToastUtil.showToast(this.parent.activity.context, "您的账号已被封，详情请咨询客服010-55550100。");
				return;
			}
		}

		ToastUtil.showToast(this.parent.activity.context, "登录失败，请检查数据是否正确");
	}
}
