/*
 * Closes the friend-pick dialog on a click without touching the message text, unlike
 * DismissAndSetTextListener, which also copies the selection.
 */
package com.obnolio.dcop.activity;

import android.view.View;

final class DismissDialogListener implements android.view.View.OnClickListener {

    final ActivityPresentFlowZ activity;

    DismissDialogListener(ActivityPresentFlowZ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.friendPickDialog.dismiss();
    }
}
