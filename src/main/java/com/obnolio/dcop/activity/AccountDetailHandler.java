/*
 * Fills the account detail screen on the main thread when a message with what 12 arrives; every
 * other what value is ignored. It reads activity.billDetail and activity.billType and writes the
 * two labels, the three items, the two nodes and the record list, so billDetail must be set before
 * message 12 is sent.
 */
package com.obnolio.dcop.activity;

import android.view.View;
import android.os.Handler;
import android.os.Message;

import com.obnolio.dcop.util.StringUtil;

final class AccountDetailHandler extends Handler {
    final AccountDetailActivityZ activity;

    AccountDetailHandler(AccountDetailActivityZ paramAccountDetailActivityZ) {
        activity = paramAccountDetailActivityZ;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            default:
                return;
            case 12:
                String str2 = "M";
                String str1;
                // A billType of 1 picks the "省内" prefix and any other value picks "全网", so the
                // left label reads "省内流量" or "全网流量".
                if (activity.billType == 1)
                    str1 = "省内";
                else
                    str1 = "全网";
                activity.leftLabel.setText(str1 + "流量");
                activity.rightLabel.setText(activity.billDetail.getAmount() + str2);
                AccountDetailActivityZ.showFirstItem(activity);
                String barGraphText = activity.billDetail.getBarGraphText();
                // A blank bar text removes the row from the layout rather than leaving it empty.
                if (StringUtil.isBlank(barGraphText))
                    activity.thirdItem.setVisibility(View.GONE);
                else {
                    activity.thirdItem.setVisibility(View.VISIBLE);
                    activity.thirdItem.setDescContent(barGraphText);
                }
                activity.secondItem.setDescContent(activity.billDetail.getSecondItemText());
                activity.firstNode.setContent(activity.billDetail.getFirstNodeText());
                activity.secondNode.setContent(activity.billDetail.getSecondNodeText());
                // A fresh adapter over billDetail.getRecords() is built for every message 12 and
                // replaces any adapter already on listView.
                AccountListAdapter listAdaptere = new AccountListAdapter(activity, activity.context,
                        activity.billDetail.getRecords());
                activity.listView.setAdapter(listAdaptere);
                return;
        }
    }
}
