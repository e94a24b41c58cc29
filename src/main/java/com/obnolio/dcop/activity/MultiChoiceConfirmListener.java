/*
 * Confirms the hobby dialog. It joins the checked hobby names with 、, sends them to the activity
 * handler as message 8888, commits hobbyChecked into hobbySelected and clears the dialog.
 */
package com.obnolio.dcop.activity;

import android.content.DialogInterface;
import android.os.Message;

final class MultiChoiceConfirmListener implements DialogInterface.OnClickListener {
	final ActivityPersonDetailZ activity;

	MultiChoiceConfirmListener(ActivityPersonDetailZ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		StringBuilder sb = new StringBuilder();
		// With items A, B and C and rows 0 and 2 checked, this builds "A、C、", which is sent as
		// "A、C"; with nothing checked, an empty string is sent.
		for (int i = 0; i < this.activity.hobbyChecked.length; i++) {
			if (this.activity.hobbyChecked[i]) {
				sb.append(this.activity.hobbyItems[i] + "、");
			}
		}
		String hobbyName = sb.toString();
		// drop the trailing separator
		if (hobbyName.length() != 0) {
			hobbyName = hobbyName.substring(0, hobbyName.length() - 1);
		}
		Message msg = this.activity.handler.obtainMessage(
				8888, hobbyName);
		this.activity.handler.sendMessage(msg);
		for (int j = 0; j < this.activity.hobbySelected.length; j++) {
			this.activity.hobbySelected[j] = this.activity.hobbyChecked[j];
		}
		ActivityPersonDetailZ.clearHobbyDialog(this.activity);
	}
}
