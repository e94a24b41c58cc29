/*
 * Cancels the zodiac dialog by restoring zodiacIndex from the committed one-based zodiacValue,
 * then clears the dialog. Back and taps outside the dialog take the same route.
 */
package com.obnolio.dcop.activity;

import android.content.DialogInterface;

final class SingleChoiceRevertListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
	final ActivityPersonDetailZ activity;

	SingleChoiceRevertListener(ActivityPersonDetailZ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// For example, zodiacValue 4 restores index 3, and zodiacValue 0 restores -1, which the
		// confirm listener treats as no choice.
		activity.zodiacIndex = activity.zodiacValue - 1;
		ActivityPersonDetailZ.clearZodiacDialog(activity);
	}

	/** Back or a tap outside the dialog counts as 取消. */
	@Override
	public final void onCancel(DialogInterface dialog) {
		onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}
}
