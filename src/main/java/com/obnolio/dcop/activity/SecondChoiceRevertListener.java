/*
 * Cancels the gender dialog by resetting the pending genderInitial to the committed genderIndex
 * and clearing the dialog. onCancel goes through the same onClick.
 */
package com.obnolio.dcop.activity;

import android.content.DialogInterface;

final class SecondChoiceRevertListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
	final ActivityPersonDetailZ activity;

	SecondChoiceRevertListener(ActivityPersonDetailZ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.genderInitial = activity.genderIndex;
		ActivityPersonDetailZ.clearGenderDialog(activity);
	}

	/** Back or a tap outside the dialog counts as 取消. */
	@Override
	public final void onCancel(DialogInterface dialog) {
		onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}
}
