/*
 * AvatarUploadTask posts this after a committed upload. It shows a success toast, then decodes
 * avatarFile, crops it to a circle through AvatarLoader and sets it as the avatar view's
 * background.
 */
package com.obnolio.dcop.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Toast;

import com.obnolio.dcop.util.AvatarLoader;

final class AvatarUpdateSuccessTask implements Runnable {
    final AvatarUploadTask avatarTask;

    AvatarUpdateSuccessTask(AvatarUploadTask avatarTask) {
        this.avatarTask = avatarTask;
    }

    @Override
    public final void run() {
        Toast.makeText(this.avatarTask.activity.context, "头像更新成功", Toast.LENGTH_SHORT).show();
        Bitmap b = AvatarLoader.toCircleBitmap(BitmapFactory.decodeFile(this.avatarTask.activity.avatarFile.getAbsolutePath()));
        BitmapDrawable drawable = new BitmapDrawable(b);
        // Only an OutOfMemoryError from setting the background is caught; the decode above runs
        // outside the try.
        try {
            this.avatarTask.activity.avatarView.setBackgroundDrawable(drawable);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }
}
