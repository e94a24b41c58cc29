/*
 * Shows the server error toast with the bill activity's context; BillBalanceCallback posts it
 * through runOnUiThread on result code 4097.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class BillBalanceDismissTask implements Runnable {
    final BillBalanceCallback owner;

    BillBalanceDismissTask(BillBalanceCallback paramBillBalanceCallback) {
        owner = paramBillBalanceCallback;
    }

    @Override
    public final void run() {
    	CommonUtils.showServerErrorToast(owner.activity.context);
    }
}
