/*
 * Runs activity.dismissProgress on the UI thread; PresentFlowQueryCallback posts it before it
 * looks at the result code.
 */
package com.obnolio.dcop.activity;

final class RefreshPresentTask implements Runnable {

    final PresentFlowQueryCallback owner;

    RefreshPresentTask(PresentFlowQueryCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.dismissProgress();
    }
}
