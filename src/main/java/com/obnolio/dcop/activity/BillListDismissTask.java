/*
 * Shows the server error toast with the bill activity's context when BillListCallback gets result
 * code 4097.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class BillListDismissTask implements Runnable {
    final BillListCallback owner;

    BillListDismissTask(BillListCallback paramBillListCallback) {
        owner = paramBillListCallback;
    }

    @Override
    public final void run() {
    	CommonUtils.showServerErrorToast(owner.activity.context);
    }
}
