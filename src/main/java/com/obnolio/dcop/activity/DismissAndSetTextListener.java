/*
 * Closes the friend-pick dialog and copies the adapter's selected text into the message field, so
 * the choice made in the dialog lands in the message.
 */
package com.obnolio.dcop.activity;

import android.view.View;

final class DismissAndSetTextListener implements android.view.View.OnClickListener {

    final ActivityPresentFlowZ activity;

    DismissAndSetTextListener(ActivityPresentFlowZ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.friendPickDialog.dismiss();
        activity.messageText.setText(activity.friendAdapter.getSelectedText());
    }
}
