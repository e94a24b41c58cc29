/*
 * Dialog click listener that dismisses the dialog for any button pressed and takes no other
 * action.
 */
package com.obnolio.dcop.activity;

import android.content.DialogInterface;

final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final MainUpdateHandler handler;

    DismissDialogListener2(MainUpdateHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
