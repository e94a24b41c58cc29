/*
 * Closes the recipient popup, then calls moveFriends2Dialog and initAdapter in that order, so the
 * adapter is initialised after moveFriends2Dialog has run.
 */
package com.obnolio.dcop.activity;

import android.view.View;

final class ResetClickListener implements android.view.View.OnClickListener {

    final ActivityPresentFlowZ activity;

    ResetClickListener(ActivityPresentFlowZ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.recipientPopup.dismiss();
        activity.moveFriends2Dialog();
        activity.initAdapter();
    }
}
