package com.obnolio.dcop.activity;

import android.content.DialogInterface;
import android.os.Message;

/**
 * Commits the pending zodiac choice and posts its name to the UI handler.
 */
final class SingleChoiceConfirmListener implements DialogInterface.OnClickListener {
	final ActivityPersonDetailZ activity;

	SingleChoiceConfirmListener(ActivityPersonDetailZ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// A negative pending index means no row was picked, so the stored value and label stay
		// unchanged.
		if (activity.pendingZodiacIndex >= 0) {
			// stored value is one-based
			activity.zodiacValue = activity.pendingZodiacIndex + 1;
			Message msg = activity.uiHandler.obtainMessage(
					6666,
					ActivityPersonDetailZ.zodiacNames[activity.pendingZodiacIndex]);
			activity.uiHandler.sendMessage(msg);
		}
		// The dialog is closed whether or not a choice was committed.
		activity.closeZodiacDialog();
	}
}
