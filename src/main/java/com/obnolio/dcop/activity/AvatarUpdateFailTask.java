/*
 * AvatarUploadTask posts this to the UI thread when no upload was committed; it shows a short
 * toast that the avatar update failed.
 */
package com.obnolio.dcop.activity;

import android.widget.Toast;

final class AvatarUpdateFailTask implements Runnable {
    final AvatarUploadTask avatarTask;

    AvatarUpdateFailTask(AvatarUploadTask avatarTask) {
        this.avatarTask = avatarTask;
    }

    @Override
    public final void run() {
        Toast.makeText(this.avatarTask.activity.context, "头像更新失败", Toast.LENGTH_SHORT).show();
    }
}
