/*
 * Runnable that shows a fixed toast saying a user cannot add themselves as a friend, using the
 * listener's activity context.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.util.ToastUtil;

final class AddSelfFriendToastRunnable implements Runnable {
    final AddFriendResultListener listener;

    AddSelfFriendToastRunnable(AddFriendResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        ToastUtil.showToast(this.listener.activity.context, "不能添加自己为好友");
    }
}
