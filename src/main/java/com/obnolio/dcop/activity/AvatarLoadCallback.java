/*
 * Image callback that copies a loaded bitmap into the recommend activity's thumbnail field.
 */
package com.obnolio.dcop.activity;

import android.graphics.Bitmap;

import com.obnolio.framework.image.BitmapCallback;

final class AvatarLoadCallback implements BitmapCallback {
    final RecommendFriendActivity activity;

    AvatarLoadCallback(RecommendFriendActivity b) {
        this.activity = b;
    }

    @Override
    public final void onResult(boolean z, Bitmap bitmap) {
        // When z is false the bitmap is dropped, and the previous thumbnail, which may still be
        // null, stays in place.
        if (z) {
            this.activity.thumbnail = bitmap;
        }
    }
}
