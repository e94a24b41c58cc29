/*
 * On every text change, clears any highlighted index letter and stores the new search text. It
 * then stops the first loading and sends message 333 with the text, the code that
 * FriendListHandler answers by filtering the contacts.
 */
package com.obnolio.dcop.activity;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

// search area listener on contacts activity
final class SearchTextWatcher2 implements TextWatcher {
	final SelectMobileFromPhonebookL owner;

	SearchTextWatcher2(SelectMobileFromPhonebookL owner) {
		this.owner = owner;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		// The index is reset and redrawn only when a letter is selected, which avoids a redraw on
		// every keystroke.
		if (owner.lastMatchPosition != -1) {
			owner.lastMatchPosition = -1;
			owner.letterIndexView
					.setSelectedIndex(owner.lastMatchPosition);
			owner.letterIndexView.invalidate();
		}
		owner.searchText = owner.searchInput.getText().toString();
		SelectMobileFromPhonebookL.stopFirstLoading(owner);
		Message message = owner.loadHandler.obtainMessage(333,
				owner.searchText);
		owner.loadHandler.sendMessage(message);
	}

	@Override
	public final void beforeTextChanged(CharSequence sequence, int start,
			int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence sequence, int start,
			int before, int count) {
	}
}
