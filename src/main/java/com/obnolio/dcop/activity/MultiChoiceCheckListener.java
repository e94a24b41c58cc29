/*
 * Records each checkbox toggle in the hobby dialog into hobbyChecked at the tapped index.
 * hobbySelected stays unchanged until the confirm listener copies it over.
 */
package com.obnolio.dcop.activity;

import android.content.DialogInterface;

final class MultiChoiceCheckListener implements DialogInterface.OnMultiChoiceClickListener {
    final ActivityPersonDetailZ activity;

    MultiChoiceCheckListener(ActivityPersonDetailZ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        this.activity.hobbyChecked[which] = isChecked;
    }
}
