/*
 * Commits the marital selection. A valid index sends what 5555 with maritalNames at that index,
 * which PersonDetailHandler writes into marriageView; a negative index only dismisses loading.
 */
package com.obnolio.dcop.activity;

import android.content.DialogInterface;
import android.os.Message;

final class SelectionConfirmListener implements DialogInterface.OnClickListener {
    final ActivityPersonDetailZ activity;

    SelectionConfirmListener(ActivityPersonDetailZ paramActivityPersonDetailZ) {
        activity = paramActivityPersonDetailZ;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        if (activity.maritalIndex < 0)
            activity.dismissLoading();
        else {
            Message localMessage = activity.handler.obtainMessage(5555,
                    ActivityPersonDetailZ.maritalNames[activity.maritalIndex]);
            activity.handler.sendMessage(localMessage);
        }
        // Saving maritalIndex as maritalInitial makes it the value that a later cancel restores.
        activity.maritalInitial = activity.maritalIndex;
        ActivityPersonDetailZ.clearMaritalDialog(activity);
    }
}
