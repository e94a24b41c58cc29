/*
 * PreRecordListResponseHandler posts this on result 4097; it shows the CommonUtils server-error
 * toast using the month activity's context.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class PreRecordDismissTask implements Runnable {
    final PreRecordListResponseHandler preRecordHandler;

    PreRecordDismissTask(PreRecordListResponseHandler preRecordHandler) {
        this.preRecordHandler = preRecordHandler;
    }

    @Override
    public final void run() {
        CommonUtils.showServerErrorToast(this.preRecordHandler.activity.context);
    }
}
