/*
 * Confirms the industry dialog and saves the chosen index as industryIndexCopy, which
 * ThirdChoiceRevertListener restores on cancel, before clearing the dialog.
 */
package com.obnolio.dcop.activity;

import android.content.DialogInterface;
import android.os.Message;

/**
 * Posts the chosen industry name as message 9999, or only dismisses loading when nothing is
 * picked.
 */
final class ThirdChoiceConfirmListener implements DialogInterface.OnClickListener {
	final ActivityPersonDetailZ activity;

	ThirdChoiceConfirmListener(ActivityPersonDetailZ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// A negative index is treated as no choice, yet it is still copied into industryIndexCopy
		// below.
		if (this.activity.selectedIndustryIndex < 0) {
			this.activity.dismissLoading();
		} else {
			Message msg = this.activity.handler.obtainMessage(
					9999,
					this.activity.industryItems[this.activity.selectedIndustryIndex]);
			this.activity.handler.sendMessage(msg);
		}
		this.activity.industryIndexCopy = this.activity.selectedIndustryIndex;
		ActivityPersonDetailZ.clearIndustryDialog(this.activity);
	}
}
