/*
 * Index callback for the phone book screen that reacts to two special index values and ignores all
 * others.
 */
package com.obnolio.dcop.activity;

import android.view.View;

import com.obnolio.dcop.view.IndexCallback;

final class PhoneBookDialogListener implements IndexCallback {
    final PhoneBookActivityZ activity;

    PhoneBookDialogListener(PhoneBookActivityZ b) {
        this.activity = b;
    }

    @Override
    public final void onIndexChanged(int i) {
        switch (i) {
            case -3:
                // INVISIBLE hides the letter index but keeps its space in the layout.
                this.activity.letterIndexView.setVisibility(View.INVISIBLE);
                return;
            case -2:
                PhoneBookActivityZ.showLetterIndex(this.activity);
                return;
            // Any value other than -3 and -2 is ignored.
            default:
                return;
        }
    }
}
