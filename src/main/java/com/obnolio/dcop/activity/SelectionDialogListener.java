/*
 * Records the tapped item's position in maritalIndex. Nothing is shown until the confirm listener
 * sends it, and a cancel restores the previous value.
 */
package com.obnolio.dcop.activity;

import android.content.DialogInterface;

final class SelectionDialogListener implements DialogInterface.OnClickListener {
    final ActivityPersonDetailZ activity;

    SelectionDialogListener(ActivityPersonDetailZ paramActivityPersonDetailZ) {
        activity = paramActivityPersonDetailZ;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        activity.maritalIndex = paramInt;
    }
}
