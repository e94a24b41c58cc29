/*
 * Applies a bitmap that ImageLoader reports as the background of an ImageView, optionally passing
 * it through AvatarLoader.toCircleBitmap first; a failed load leaves the view unchanged.
 */
package com.obnolio.framework.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.widget.ImageView;

import com.obnolio.dcop.util.AvatarLoader;

final class BackgroundCallback implements BitmapCallback {
	final ImageLoader loader;
	private final boolean compress;
	private final ImageView view;

	BackgroundCallback(ImageLoader loader, final boolean compress,
			final ImageView view) {
		this.loader = loader;
		this.compress = compress;
		this.view = view;
	}

	@Override
	public final void onResult(boolean success, Bitmap bitmap) {
		if (success) {
			if (compress) {
				bitmap = AvatarLoader.toCircleBitmap(bitmap);
			}
			BitmapDrawable bd = null;
			if (Build.VERSION.SDK_INT < 4)
				bd = new BitmapDrawable(bitmap);
			else
				bd = new BitmapDrawable(null, bitmap);
			try {
				// setBackground exists only from API 16, so older releases use
				// setBackgroundDrawable; an OutOfMemoryError here is printed and swallowed.
				if (Build.VERSION.SDK_INT < 16)
					view.setBackgroundDrawable(bd);
				else
					view.setBackground(bd);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		}
	}
}
