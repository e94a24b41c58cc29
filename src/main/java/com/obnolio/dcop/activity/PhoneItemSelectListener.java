/*
 * Handles a tap on a recipient row's select control. It makes that row current, rebuilds the
 * selection state, and opens PhoneBookActivityZ for a result with request code 200. The chosen
 * numbers are passed under selectedPhonenum. The tip dialog is shown instead when the total would
 * pass five.
 */
package com.obnolio.dcop.activity;

import android.content.Intent;
import android.os.Bundle;

import com.obnolio.dcop.util.StringUtil;
import com.obnolio.dcop.view.InputSelectHintViewZ;
import com.obnolio.dcop.view.PositionCallback;

import java.io.Serializable;

final class PhoneItemSelectListener implements PositionCallback
{

    PhoneItemSelectListener(ActivityPresentFlowZ activitypresentflow)
    {
        flow = activitypresentflow;
    }

    @Override
    public final void onPositionSelected(int i)
    {
        int j = 0;
        int k = 0;
        // The previous current row loses its clear button before row i takes its place.
        flow.currentRecipientInput.hideClear();
        flow.currentRecipientInput = (InputSelectHintViewZ)flow.recipientContainer.getChildAt(i);
        flow.clearSelectedNumbers();
        flow.collectSelectedPhones();
        // count entries that are filled in but not yet a full 11-digit number
        for(int l = 0; l < flow.recipientContainer.getChildCount(); l++)
        {
            String s1 = ((InputSelectHintViewZ)flow.recipientContainer.getChildAt(l)).getInputText();
            if(StringUtil.isNotBlank(s1) && s1.length() != 11)
                k++;
        }

        j = flow.countRecipients();
        // j counts recorded recipients and k counts partial entries. A total above five is
        // refused. A total of exactly five, for example j = 4 and k = 1, proceeds only when the
        // current row holds non-blank text that containsExisting does not match.
        if(j + k <= 5)
        {
            if(j + k == 5)
            {
                String s = flow.currentRecipientInput.getInputText();
                if(StringUtil.isBlank(s) || flow.containsExisting(s))
                {
                    flow.showTipDialog();
                    return;
                }
            }
            // Every key of selectedNumbers is appended to pendingNumbers, which is then sent whole
            // and must be Serializable for the bundle cast.
            for(String number : flow.selectedNumbers.keySet())
                flow.pendingNumbers.add(number);

            Intent intent = new Intent(flow.context, PhoneBookActivityZ.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("selectedPhonenum", (Serializable)flow.pendingNumbers);
            bundle.putInt("FRIEND_OPERATE", 222);
            intent.putExtras(bundle);
            intent.setFlags(0x20000);
            flow.startActivityForResult(intent, 200);
            return;
        } else
        {
            flow.showTipDialog();
            return;
        }
    }

    final ActivityPresentFlowZ flow;
}
