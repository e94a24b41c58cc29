/*
 * Mutable holder carried in Message.obj from ImageDownloader to ImageHandler with the result and
 * its callback.
 */
package com.obnolio.framework.image;

import android.graphics.Bitmap;

final class ImageTask {
	final ImageLoader loader;
	ImageTask(ImageLoader loader){
		this.loader=loader;
	}
	public Bitmap bitmap;
	public boolean success;
	public int what;
	public BitmapCallback callback;
}
