/*
 * Turns sync outcome codes into toasts: 111 shows a sync-succeeded toast, 222 a sync-failed toast,
 * and any other code is ignored.
 */
package com.obnolio.dcop.activity;

import android.os.Handler;
import android.os.Message;

import com.obnolio.dcop.util.ToastUtil;

final class SyncResultHandler2 extends Handler {
	final SelectMobileFromPhonebookL owner;

	SyncResultHandler2(SelectMobileFromPhonebookL owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 111:
			ToastUtil.showToast(this.owner.context, "同步成功");
			break;
		case 222:
			ToastUtil.showToast(this.owner.context, "同步失败");
			break;
		}
	}
}
