/*
 * Runnable that shows one fixed toast through ToastUtil, using the context of the activity held by
 * the owning listener.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.util.ToastUtil;

final class AddFailedRunnable implements Runnable {
    final AddFriendResultListener owner;

    AddFailedRunnable(AddFriendResultListener b) {
        this.owner = b;
    }

    @Override
    public final void run() {
        ToastUtil.showToast(this.owner.activity.context, "\u6dfb\u52a0\u5931\u8d25");
    }
}
