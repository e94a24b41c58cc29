/*
 * Confirms the zodiac dialog and clears it. A pending index is committed to zodiacValue and its
 * zodiacNames entry is sent to the handler as message 6666.
 */
package com.obnolio.dcop.activity;

import android.content.DialogInterface;
import android.os.Message;

final class SingleChoiceConfirmListener implements DialogInterface.OnClickListener {
	final ActivityPersonDetailZ activity;

	SingleChoiceConfirmListener(ActivityPersonDetailZ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// For example, pending index 3 stores zodiacValue 4; a negative index sends nothing and
		// leaves zodiacValue as it was.
		if (activity.zodiacIndex >= 0) {
			// stored value is one-based
			activity.zodiacValue = activity.zodiacIndex + 1;
			Message msg = activity.handler.obtainMessage(
					6666,
					ActivityPersonDetailZ.zodiacNames[activity.zodiacIndex]);
			activity.handler.sendMessage(msg);
		}
		ActivityPersonDetailZ.clearZodiacDialog(activity);
	}
}
