/*
 * Closes confirmDialog and nothing more; unlike BuyFlowClickListener2, it neither checks the login
 * nor opens the buy-flow page.
 */
package com.obnolio.dcop.activity;

import android.view.View;

// dismisses the buy-flow dialog
final class DismissFlowDialogListener implements
		android.view.View.OnClickListener {

	final SendRedPacketActivityL owner;

	DismissFlowDialogListener(SendRedPacketActivityL owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.confirmDialog.dismiss();
	}

}
