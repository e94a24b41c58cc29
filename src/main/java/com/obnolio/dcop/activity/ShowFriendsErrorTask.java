/*
 * Runnable posted by FriendsCallback for code 4097 that shows the shared server-error toast in the
 * activity's context.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class ShowFriendsErrorTask implements Runnable {

    final FriendsCallback owner;

    ShowFriendsErrorTask(FriendsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CommonUtils.showServerErrorToast(owner.activity.context);
    }
}
