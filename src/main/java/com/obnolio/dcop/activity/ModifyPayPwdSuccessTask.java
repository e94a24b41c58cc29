/*
 * Confirms the password change with a toast, then finishes the activity, which closes the screen.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.util.ToastUtil;

final class ModifyPayPwdSuccessTask implements Runnable {
	final ModifyPayPwdCallback owner;
	
	ModifyPayPwdSuccessTask(ModifyPayPwdCallback callback) {
		this.owner = callback;
	}

	public final void run() {
		ToastUtil.showToast(this.owner.owner.context, "密码修改成功");
		this.owner.owner.finish();
	}
}
