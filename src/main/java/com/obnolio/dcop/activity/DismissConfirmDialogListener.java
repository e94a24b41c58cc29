/*
 * Closes the present-flow activity's dialog on a view click and takes no other action;
 * BuyFlowClickListener dismisses the same field before it navigates.
 */
package com.obnolio.dcop.activity;

import android.view.View;

final class DismissConfirmDialogListener implements android.view.View.OnClickListener {

    final ActivityPresentFlowZ activity;

    DismissConfirmDialogListener(ActivityPresentFlowZ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
