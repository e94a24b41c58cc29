/*
 * Uploads the activity's avatarFile through RequestSender when a network is connected, then posts
 * the outcome to the UI thread with runOnUiThread. On success it also stores the phone number
 * under last_phonenum.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.framework.utils.CommonUtils;

final class AvatarUploadTask implements Runnable {
    final ActivityPersonDetailZ activity;

    AvatarUploadTask(ActivityPersonDetailZ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // commit stays false when avatarFile is null, when the network is down or when the upload
        // returns false, and each of these cases reaches the failure path.
        boolean commit = false;
        try {
            if (this.activity.avatarFile != null) {
                if (CommonUtils.isNetworkConnected(this.activity.context)) {
                    commit = RequestSender.uploadAvatar(this.activity.context, this.activity.avatarFile);
                } else {
                    // Without a connection this toast is followed by the failure toast below, and
                    // the file is deleted.
                    this.activity.runOnUiThread(new NetworkErrorToastTask(this));
                }
            }
            if (commit) {
                this.activity.runOnUiThread(new AvatarUpdateSuccessTask(this));
                String phoneNumber = CommonUtils.getPhoneNumber(this.activity.context);
                CommonUtils.saveSessionValue(this.activity.context, "last_phonenum", phoneNumber);
                return;
            }
            this.activity.runOnUiThread(new AvatarUpdateFailTask(this));
            this.activity.avatarFile.delete();
        } catch (Exception e) {
            // Any exception from the body is printed and swallowed here, so run never throws.
            e.printStackTrace();
        }
    }
}
