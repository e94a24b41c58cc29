/*
 * Text watcher for the phone book search box. After each edit it clears any letter selection,
 * stores the text as searchKeyword and posts message 333 carrying that text to syncHandler.
 */
package com.obnolio.dcop.activity;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
    final PhoneBookActivityZ activity;

    SearchTextWatcher(PhoneBookActivityZ b) {
        this.activity = b;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The index is reset to -1 and redrawn only when a letter was selected, so an ordinary
        // keystroke causes no redraw.
        if (this.activity.lastLetterPosition != -1) {
            this.activity.lastLetterPosition = -1;
            this.activity.letterIndexView.setSelectedIndex(this.activity.lastLetterPosition);
            this.activity.letterIndexView.invalidate();
        }
        this.activity.searchKeyword = this.activity.searchEditText.getText().toString();
        PhoneBookActivityZ.disableListReload(this.activity);
        // The keyword travels as obj, so the filter uses the text as it was at this edit, even if
        // searchKeyword changes before the message is handled.
        Message obtainMessage = this.activity.syncHandler.obtainMessage(333, this.activity.searchKeyword);
        this.activity.syncHandler.sendMessage(obtainMessage);
    }
}
