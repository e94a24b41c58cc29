/*
 * Background job started by the web view client that uploads the activity's image file to the
 * pending URL and reports the outcome to the activity's handler as message 101. The handler tells
 * success from failure by arg1.
 */
package com.obnolio.dcop.activity;

import android.os.Message;

import java.io.File;

final class UploadImageRunnable implements Runnable {
    final MainWebViewClient client;

    UploadImageRunnable(MainWebViewClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        try {
            boolean uploaded = false;
            File imageFile = MainActivity.getImageFile();
            // With no image file nothing is uploaded, and the outcome is reported as a failure.
            if (imageFile != null) {
                uploaded = ImageUploader.uploadFile(imageFile, this.client.activity.pendingUrl);
            }

            Message message = this.client.activity.handler.obtainMessage();
            // arg1: 0 when the upload succeeded, 1 otherwise
            if (uploaded) {
                message.arg1 = 0;
            } else {
                message.arg1 = 1;
            }

            message.what = 101;
            this.client.activity.handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
