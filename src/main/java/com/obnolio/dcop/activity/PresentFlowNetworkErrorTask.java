/*
 * Runnable posted by PresentFlowSmsCallback for code 4097 that shows a fixed toast on the UI
 * thread.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.util.ToastUtil;

final class PresentFlowNetworkErrorTask implements Runnable {

    final PresentFlowSmsCallback owner;

    PresentFlowNetworkErrorTask(PresentFlowSmsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastUtil.showToast(owner.activity.context, "网络不给力，请检查网络连接");
    }
}
