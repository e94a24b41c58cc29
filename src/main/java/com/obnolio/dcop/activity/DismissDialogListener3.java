/*
 * Closes the wish dialog without copying the selected wish into blessingText, unlike
 * DismissAndSetAdviceListener.
 */
package com.obnolio.dcop.activity;

import android.view.View;

final class DismissDialogListener3 implements android.view.View.OnClickListener {

	final SendRedPacketActivityL owner;

	DismissDialogListener3(SendRedPacketActivityL owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.wishDialog.dismiss();
	}
}
