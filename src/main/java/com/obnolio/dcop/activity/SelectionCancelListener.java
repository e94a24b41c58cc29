/*
 * Backs out of the marital selection dialog: it clears the dialog and resets maritalIndex to
 * maritalInitial, the last confirmed choice. A pick made and then cancelled is dropped; for
 * example, confirming 1, picking 2 and then cancelling leaves 1.
 */
package com.obnolio.dcop.activity;

import android.content.DialogInterface;

final class SelectionCancelListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    final ActivityPersonDetailZ activity;

    SelectionCancelListener(ActivityPersonDetailZ paramActivityPersonDetailZ) {
        activity = paramActivityPersonDetailZ;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        ActivityPersonDetailZ.clearMaritalDialog(activity);
        activity.maritalIndex = activity.maritalInitial;
    }

    /** Back or a tap outside the dialog counts as 取消. */
    @Override
    public final void onCancel(DialogInterface paramDialogInterface) {
        onClick(paramDialogInterface, DialogInterface.BUTTON_NEGATIVE);
    }
}
