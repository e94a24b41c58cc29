/*
 * Shows a successfully loaded bitmap as an ImageView's image by wrapping it in a BitmapDrawable;
 * on failure the view keeps what it showed.
 */
package com.obnolio.framework.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.widget.ImageView;

final class ImageViewCallback implements BitmapCallback {
	final ImageLoader loader;
	private final ImageView view;

	ImageViewCallback(ImageLoader loader, ImageView view) {
		this.loader = loader;
		this.view = view;
	}

	@Override
	public final void onResult(boolean success, Bitmap bitmap) {
		if (success) {
			BitmapDrawable bd = null;
			if (Build.VERSION.SDK_INT < 4)
				bd = new BitmapDrawable(bitmap);
			else
				bd = new BitmapDrawable(null, bitmap);
			// An OutOfMemoryError while setting the drawable is printed and swallowed, leaving the
			// view as it was.
			try {
				if (Build.VERSION.SDK_INT < 16)
					view.setImageDrawable(bd);
				else
					view.setImageDrawable(bd);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		}
	}
}
