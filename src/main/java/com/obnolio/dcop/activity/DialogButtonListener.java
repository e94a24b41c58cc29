/*
 * Reacts to index codes from the letter index. -2 shows the letter index through the activity, -3
 * hides letterIndexView but keeps its layout space, and any other index is ignored.
 */
package com.obnolio.dcop.activity;

import android.view.View;

import com.obnolio.dcop.view.IndexCallback;

// pop up dialog listener
final class DialogButtonListener implements IndexCallback {
	final SelectMobileFromPhonebookL owner;

	DialogButtonListener(SelectMobileFromPhonebookL owner2) {
		this.owner = owner2;
	}

	@Override
	public final void onIndexChanged(int index) {
		switch (index) {
		case -2:
			SelectMobileFromPhonebookL.showLetterIndex(this.owner);
			break;
		case -3:
			owner.letterIndexView.setVisibility(View.INVISIBLE);
			break;
		}
	}
}
