package com.obnolio.dcop.activity;

import android.view.View;

// dismisses the wish dialog and shows the selected wish
final class DismissAndSetAdviceListener implements
		android.view.View.OnClickListener {

	final SendRedPacketActivityL owner;

	DismissAndSetAdviceListener(SendRedPacketActivityL owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// Applies the adapter's selected wish to the blessing text after closing the dialog.
		owner.wishDialog.dismiss();
		owner.blessingText.setText(owner.wishAdapter.getSelectedText());
	}

}
