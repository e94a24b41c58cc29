/*
 * Receives an image load's outcome; on failure the bitmap is null.
 */
package com.obnolio.framework.image;

import android.graphics.Bitmap;

public interface BitmapCallback {
	public void onResult(boolean success, Bitmap bitmap);
}
