package com.obnolio.dcop.activity;

import android.view.View;

import com.obnolio.dcop.R;

/**
 * Buttons of the gift confirm popup: both close it, "confirm" sends the gift.
 */
final class RecipientSelectCallback implements android.view.View.OnClickListener {
    final ActivityPresentFlowZ activity;

    RecipientSelectCallback(ActivityPresentFlowZ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The popup closes for either button; only recipient_confirm goes on to send the gift.
        activity.recipientPopup.dismiss();
        if (v.getId() == R.id.recipient_confirm)
            activity.sendPresent();
    }
}
