/*
 * Closes the activity's tipAlert on a click and nothing else; OpenPreRecordListener closes the
 * same alert before it opens the record list.
 */
package com.obnolio.dcop.activity;

import android.view.View;

final class DismissSendDialogListener implements android.view.View.OnClickListener {

    final ActivityPresentFlowZ activity;

    DismissSendDialogListener(ActivityPresentFlowZ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tipAlert.dismiss();
    }
}
