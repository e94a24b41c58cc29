/*
 * ProfileSaveCallback posts this on result 4097. It only shows the server-error toast, because the
 * callback has already dismissed the loading indicator.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class DismissProgressTask implements Runnable {
    final ProfileSaveCallback responseHandler;

    DismissProgressTask(ProfileSaveCallback responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public final void run() {
        CommonUtils.showServerErrorToast(this.responseHandler.activity.context);
    }
}
