/*
 * Opens AccountDetailActivityZ for the tapped bill and passes its UserInfo as a serializable extra
 * under "bill_detail".
 */
package com.obnolio.dcop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obnolio.dcop.model.UserInfo;

final class BillItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityMyBillZ activity;

    BillItemClickListener(ActivityMyBillZ paramActivityMyBillZ) {
        activity = paramActivityMyBillZ;
    }

    @Override
    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        // The list position runs one ahead of the bills index, so position 1 opens bills.get(0).
        UserInfo localUserInfo = (UserInfo) activity.bills.get(paramInt - 1);
        Bundle localBundle = new Bundle();
        localBundle.putSerializable("bill_detail", localUserInfo);
        activity.openActivity(AccountDetailActivityZ.class, localBundle);
    }
}
