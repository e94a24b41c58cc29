/*
 * Validates the nickname typed in the dialog. When it is accepted, it sends the name to the
 * activity handler as message 3333 and dismisses nicknameDialog.
 */
package com.obnolio.dcop.activity;

import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

final class NicknameConfirmListener implements View.OnClickListener {
	final ActivityPersonDetailZ activity;
	private final EditText input;

	NicknameConfirmListener(ActivityPersonDetailZ activity, EditText input) {
		this.activity = activity;
		this.input = input;
	}

	@Override
	public final void onClick(View v) {
		String name = this.input.getText().toString().trim();
		// Only the lower bound is checked: a trimmed one-character name gets a long toast and the
		// dialog stays open.
		if (name.length() < 2) {
			Toast.makeText(this.activity, "请输入2-20个字符的昵称", Toast.LENGTH_LONG).show();
			return;
		}
		Message msg = this.activity.handler.obtainMessage(3333, name);
		this.activity.handler.sendMessage(msg);
		this.activity.nicknameDialog.dismiss();
	}
}
