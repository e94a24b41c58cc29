/*
 * Validates the real name typed in the dialog. When the name is non-empty after trimming, it sends
 * it to the activity handler as message 4444 and dismisses nameDialog.
 */
package com.obnolio.dcop.activity;

import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

final class RealNameConfirmListener implements View.OnClickListener {
	final ActivityPersonDetailZ activity;
	private final EditText input;

	RealNameConfirmListener(ActivityPersonDetailZ activity, EditText input) {
		this.activity = activity;
		this.input = input;
	}

	@Override
	public final void onClick(View v) {
		String name = this.input.getText().toString().trim();
		// A blank entry gets a long toast and the dialog stays open; no upper length is checked
		// here.
		if (name.length() <= 0) {
			Toast.makeText(this.activity, "请输入1-20个字符的真实姓名", Toast.LENGTH_LONG).show();
			return;
		}
		Message msg = this.activity.handler.obtainMessage(4444, name);
		this.activity.handler.sendMessage(msg);
		this.activity.nameDialog.dismiss();
	}
}
