/*
 * Tracks typing in the flow screen's recipient phone rows and keeps the shared state in step.
 * userPhone holds a row's text before an edit, userId its text after, and selectedNumbers the
 * complete 11-digit numbers chosen. After each edit it refreshes collectSelectedPhones, the clear
 * button, the total in giftAmountLabel and the number of rows. A row is added when the last row is
 * typed into, and one is removed when trailing rows are empty. Recipients, counting
 * existingNumbers, selectedNumbers and partial entries, are held to five; going over shows the tip
 * dialog and clears the row.
 */
package com.obnolio.dcop.activity;

import android.text.Editable;
import android.view.ViewGroup;

import com.obnolio.dcop.util.StringUtil;
import com.obnolio.dcop.util.ToastUtil;
import com.obnolio.dcop.view.InputSelectHintViewZ;
import com.obnolio.dcop.view.TextChangeCallback;
import com.obnolio.framework.utils.CommonUtils;

final class PhoneInputWatcher implements TextChangeCallback
{

    PhoneInputWatcher(ActivityPresentFlowZ activitypresentflow)
    {
        flow = activitypresentflow;
    }

    @Override
    public final void onLengthChanged(int i)
    {
        // Makes row i the current input that onTextAfterChanged will later edit, and blanks that
        // row's value text.
        flow.currentRecipientInput = (InputSelectHintViewZ)flow.recipientContainer.getChildAt(i);
        flow.currentRecipientInput.setValueText("");
    }

    @Override
    public final void onTextBeforeChanged(CharSequence charsequence)
    {
        // Stores the trimmed text from before the change, so the after-change handler can tell
        // which full number was just edited away.
        flow.userPhone = charsequence.toString().trim();
    }

    @Override
    public final void onTextAfterChanged(Editable editable)
    {
        flow.userId = editable.toString();
        // a complete 11-digit number is recorded; editing it away removes it again
        if(flow.userId.length() == 11)
        {
            // A duplicate 11-digit number is rejected: a toast appears and the row's input and
            // value text are cleared, so the map keeps only the earlier entry.
            if(flow.selectedNumbers.containsKey(flow.userId))
            {
                ToastUtil.showToast(flow.context, "\u8FD9\u4E2A\u53F7\u7801\u5DF2\u7ECF\u9009\u62E9\u4E86\uFF0C\u4E0D\u80FD\u8F93\u5165\u91CD\u590D\u53F7\u7801");
                flow.currentRecipientInput.setInputText("");
                flow.currentRecipientInput.setValueText("");
            } else
            {
                flow.selectedNumbers.put(flow.userId, "");
            }
        } else
        if(flow.userPhone.length() == 11 && flow.userId.length() == 10)
        {
            // Deleting one digit from a full number (11 characters down to 10) drops the old
            // number from selectedNumbers.
            if(flow.selectedNumbers.containsKey(flow.userPhone))
                flow.selectedNumbers.remove(flow.userPhone);
        } else
        if(flow.userPhone.length() == 11 && flow.userId.length() == 0 && flow.selectedNumbers.containsKey(flow.userPhone) && !heldByAnotherRow(flow.userPhone))
        {
            // When the whole row was cleared at once, the old number is removed only if no row
            // still shows it; heldByAnotherRow scans every row.
            flow.selectedNumbers.remove(flow.userPhone);
        }
        flow.collectSelectedPhones();
        // The rest of the update runs only when the row has text or no tip dialog is pending. An
        // empty edit made while isPending is set only resets that flag.
        if(flow.userId.length() != 0 || !flow.isPending)
        {
            if(StringUtil.isNotBlank(flow.currentRecipientInput.getInputText()))
            {
                flow.currentRecipientInput.showClear();
            } else
            {
                flow.currentRecipientInput.hideClear();
            }
            // i counts numbers already on record. k counts non-blank rows, and k1 counts rows
            // holding a partial number (non-blank but not 11 characters).
            int i = flow.existingNumbers != null ? flow.existingNumbers.size() : 0;
            int k = 0;
            int k1 = 0;
            for(int j = 0; j < flow.recipientContainer.getChildCount(); j++)
            {
                String s3 = ((InputSelectHintViewZ)flow.recipientContainer.getChildAt(j)).getInputText();
                if(StringUtil.isNotBlank(s3) && s3.length() != 11)
                    k1++;
                if(StringUtil.isNotBlank(s3))
                    k++;
            }
            // more than five recipients in total: reject the current entry
            if(k1 + i + flow.selectedNumbers.size() > 5 && (flow.selectedNumbers.size() > 0 || k1 > 0) && flow.countRecipients() + k1 > 5)
            {
                if(!flow.recordsChanged)
                {
                    flow.isPending = true;
                    // The rejected row is left out of the total. With three filled rows and
                    // giftAmount 10, balance becomes 10 * 2 = 20; with no filled rows it stays 0.
                    int j = k != 0 ? k - 1 : k;
                    flow.balance = flow.giftAmount * j;
                    flow.giftAmountLabel.setText(CommonUtils.formatSize(flow.balance));
                    flow.showTipDialog();
                    flow.currentRecipientInput.setValueText("");
                    flow.currentRecipientInput.setInputText("");
                    return;
                }
                // When recordsChanged is set, the overflow is let through once (resetRecordsChanged) and the
                // total is still recomputed below.
                flow.resetRecordsChanged();
            }
            // Each non-blank row costs giftAmount, so three filled rows at 10 each show
            // formatSize(30).
            flow.balance = flow.giftAmount * k;
            flow.giftAmountLabel.setText(CommonUtils.formatSize(flow.balance));
            if(flow.userId.length() > 0)
            {
                // typing into the last row opens a new empty row, up to five rows
                if(flow.currentRecipientInput.getMode() == flow.recipientContainer.getChildCount() - 1 && !flow.isPending && flow.recipientContainer.getChildCount() < 5)
                {
                    // The new row is built with the current child count and given the flow's
                    // shared clear, input and select listeners, so it behaves like the existing
                    // rows.
                    InputSelectHintViewZ inputselecthintviewz = new InputSelectHintViewZ(flow.context, flow.recipientContainer.getChildCount());
                    inputselecthintviewz.setTitle("\u624B\u673A\u53F7");
                    inputselecthintviewz.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
                    inputselecthintviewz.setClearListener(flow.clearListener);
                    inputselecthintviewz.setCallback(flow.inputCallback);
                    inputselecthintviewz.setSelectListener(flow.selectListener);
                    flow.recipientContainer.addView(inputselecthintviewz);
                }
            } else
            if(flow.recipientContainer.getChildCount() > 2)
            {
                // With more than two rows, the last row is removed when it and the row before it
                // are both blank. Only one row goes per edit, so one empty trailing row is kept.
                String s1 = ((InputSelectHintViewZ)flow.recipientContainer.getChildAt(flow.recipientContainer.getChildCount() - 2)).getInputText();
                String s = ((InputSelectHintViewZ)flow.recipientContainer.getChildAt(flow.recipientContainer.getChildCount() - 1)).getInputText();
                if(StringUtil.isBlank(s) && StringUtil.isBlank(s1))
                    flow.recipientContainer.removeViewAt(flow.recipientContainer.getChildCount() - 1);
            } else
            if(flow.recipientContainer.getChildCount() == 2)
            {
                String s = ((InputSelectHintViewZ)flow.recipientContainer.getChildAt(0)).getInputText();
                String s1 = ((InputSelectHintViewZ)flow.recipientContainer.getChildAt(1)).getInputText();
                // With exactly two rows, the second is removed only when both are blank; a single
                // remaining row is never removed here.
                if(StringUtil.isBlank(s) && StringUtil.isBlank(s1))
                    flow.recipientContainer.removeViewAt(1);
            }
            flow.isPending = false;
            return;
        }
        flow.isPending = false;
    }

    /**
     * Returns true when any row's input text equals s exactly; an empty container gives false.
     */
    private boolean heldByAnotherRow(String s)
    {
        for(int j = 0; j < flow.recipientContainer.getChildCount(); j++)
        {
            if(s.equals(((InputSelectHintViewZ)flow.recipientContainer.getChildAt(j)).getInputText()))
                return true;
        }
        return false;
    }

    final ActivityPresentFlowZ flow;
}
