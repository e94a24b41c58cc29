package com.obnolio.dcop.activity;

import com.obnolio.dcop.util.ToastUtil;

final class ResetPwdSuccessTask implements Runnable {
	final ResetPwdCallback owner;
	
	ResetPwdSuccessTask(ResetPwdCallback callback) {
		this.owner = callback;
	}

	public final void run() {
		ToastUtil.showToast(this.owner.owner, "密码重置成功");

		// Switch back to the login panel. loginLayout may be null, so it is guarded.
		this.owner.owner.resetPwdLayout.setVisibility(8);
		if (this.owner.owner.loginLayout != null) {
			this.owner.owner.loginLayout.setVisibility(0);
		}
	}
}
