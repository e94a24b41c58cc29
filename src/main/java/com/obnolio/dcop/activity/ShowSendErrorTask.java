/*
 * Runnable from PresentFlowSendCallback for code 4097 that shows the shared server-error toast,
 * using the activity's context field.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class ShowSendErrorTask implements Runnable {

    final PresentFlowSendCallback owner;

    ShowSendErrorTask(PresentFlowSendCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CommonUtils.showServerErrorToast(owner.activity.context);
    }
}
