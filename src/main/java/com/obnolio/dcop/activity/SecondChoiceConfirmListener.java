/*
 * Confirms the gender dialog. It commits the pending genderInitial as genderIndex, sends the
 * matching genderNames entry to the handler as message 7777 and clears the dialog.
 */
package com.obnolio.dcop.activity;

import android.content.DialogInterface;
import android.os.Message;

final class SecondChoiceConfirmListener implements DialogInterface.OnClickListener {
	final ActivityPersonDetailZ activity;

	SecondChoiceConfirmListener(ActivityPersonDetailZ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// genderInitial must be a valid genderNames index, as recorded by
		// SecondChoiceIndexListener.
		activity.genderIndex = activity.genderInitial;
		Message msg = activity.handler.obtainMessage(
				7777, ActivityPersonDetailZ.genderNames[activity
						.genderIndex]);
		activity.handler.sendMessage(msg);
		ActivityPersonDetailZ.clearGenderDialog(activity);
	}
}
