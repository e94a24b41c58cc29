/*
 * Recomputes the gift total as the amount field is edited. The typed per-recipient amount is
 * parsed into giftAmount and multiplied by filledCount into balance, which giftAmountLabel shows
 * formatted. A toast warns when a known limit is below the total. Only onTextChanged does any
 * work.
 */
package com.obnolio.dcop.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.obnolio.framework.utils.CommonUtils;
import com.obnolio.dcop.util.ToastUtil;

final class FlowAmountWatcher implements TextWatcher {

    final ActivityPresentFlowZ activity;

    FlowAmountWatcher(ActivityPresentFlowZ activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text resets the amount and the label to zero and skips both recipient validation
        // and the limit check.
        if (s.length() <= 0) {
            activity.giftAmount = 0;
            activity.giftAmountLabel.setText("0MB");
            return;
        } else {
            activity.validateRecipients();
            // Only digits are expected; non-numeric or overflowing text counts as no amount.
            try {
                activity.giftAmount = Integer.parseInt(s.toString());
            } catch (NumberFormatException e) {
                activity.giftAmount = 0;
                return;
            }
            // Example: typing 50 with filledCount 3 gives balance 150; a limit of -1 skips the
            // check, while a limit of 100 shows the toast.
            activity.balance = activity.giftAmount * activity.filledCount;
            if (-1L != activity.limit && activity.limit < activity.balance)
                ToastUtil.showToast(activity.context, "剩余流量不足，请购买！");
            activity.giftAmountLabel.setText(CommonUtils.formatSize(activity.balance));
            return;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
