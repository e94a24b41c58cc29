/*
 * AvatarUploadTask posts this when no network is connected; it shows a short toast asking the user
 * to check the network.
 */
package com.obnolio.dcop.activity;

import android.widget.Toast;

final class NetworkErrorToastTask implements Runnable {
    final AvatarUploadTask avatarTask;

    NetworkErrorToastTask(AvatarUploadTask avatarTask) {
        this.avatarTask = avatarTask;
    }

    @Override
    public final void run() {
        Toast.makeText(this.avatarTask.activity.context, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
    }
}
