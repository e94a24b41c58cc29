/*
 * Shows a server-supplied login error message as a long toast, skipping it when the message is
 * blank.
 */
package com.obnolio.dcop.activity;

import android.widget.Toast;
import com.obnolio.dcop.util.StringUtil;

final class LoginMessageTask implements Runnable {
	final LoginCallback owner;
	private final String message;

	LoginMessageTask(LoginCallback callback, String errorMessage) {
		this.owner = callback;
		this.message = errorMessage;
	}

	public final void run() {
		// Nothing is shown when StringUtil reports the message as blank.
		if (StringUtil.isNotBlank(this.message)) {
			Toast.makeText(this.owner.owner, this.message, Toast.LENGTH_LONG).show(); // 显示错误信息
		}
	}
}
