/*
 * Runs on the UI thread after PresentFlowSmsCallback sees a successful response.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.util.ToastUtil;

/**
 * Confirms the code was sent and starts a fresh SmsCountDownTimer2.
 */
final class ShowSmsSentTask implements Runnable {

    final PresentFlowSmsCallback owner;

    ShowSmsSentTask(PresentFlowSmsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastUtil.showToast(owner.activity.context, "短信验证码已下发！");
        // The new timer is stored in flowHelper before start, so the activity holds the timer that
        // is running.
        owner.activity.flowHelper = new SmsCountDownTimer2(owner.activity);
        owner.activity.flowHelper.start();
    }
}
