/*
 * AddressSubmitResponseHandler posts this to the UI thread on result 4097; it shows the
 * CommonUtils server-error toast using the activity's context.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class AddressSubmitDismissTask implements Runnable {
    final AddressSubmitResponseHandler addressHandler;

    AddressSubmitDismissTask(AddressSubmitResponseHandler addressHandler) {
        this.addressHandler = addressHandler;
    }

    @Override
    public final void run() {
        CommonUtils.showServerErrorToast(this.addressHandler.activity.context);
    }
}
