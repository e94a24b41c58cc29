/*
 * Runnable from PresentFlowQueryCallback for code 4097 that shows the shared server-error toast,
 * passing the activity itself as the context.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class ShowQueryErrorTask implements Runnable {

    final PresentFlowQueryCallback owner;

    ShowQueryErrorTask(PresentFlowQueryCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CommonUtils.showServerErrorToast(owner.activity);
    }
}
