/*
 * Shows or hides the clear button of one recipient row as its focus changes. The index passed in
 * picks the child of recipientContainer, which gets showClear when focus is gained and hideClear
 * when it is lost.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.view.FocusCallback;
import com.obnolio.dcop.view.InputSelectHintViewZ;

final class HintSelectionListener implements FocusCallback
{

    HintSelectionListener(ActivityPresentFlowZ activitypresentflow)
    {
        flow = activitypresentflow;
    }

    @Override
    public final void onFocusChanged(boolean flag, int i)
    {
        // i must be a valid child index and that child must be an InputSelectHintViewZ, or the
        // cast fails.
        InputSelectHintViewZ inputselecthintviewz = (InputSelectHintViewZ)flow.recipientContainer.getChildAt(i);
        flow.currentRecipientInput.getInputText();
        if(flag)
        {
            inputselecthintviewz.showClear();
            return;
        } else
        {
            inputselecthintviewz.hideClear();
            return;
        }
    }

    final ActivityPresentFlowZ flow;
}
