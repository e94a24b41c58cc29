/*
 * After a successful reset, this toasts confirmation, hides the reset-password layout, and shows
 * the login layout if the activity has one.
 */
package com.obnolio.dcop.activity;

import android.view.View;
import com.obnolio.dcop.util.ToastUtil;

final class ResetPwdSuccessTask implements Runnable {
	final ResetPwdCallback owner;
	
	ResetPwdSuccessTask(ResetPwdCallback callback) {
		this.owner = callback;
	}

	public final void run() {
		ToastUtil.showToast(this.owner.owner, "密码重置成功");

		this.owner.owner.resetPwdLayout.setVisibility(View.GONE);
		if (this.owner.owner.loginLayout != null) {
			this.owner.owner.loginLayout.setVisibility(View.VISIBLE);
		}
	}
}
