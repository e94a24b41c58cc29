/*
 * Downloads one image over HTTP on a worker thread, writes it to the disk cache path, adds it to
 * ImageLoader's memory cache and posts an ImageTask to the loader's handler, which invokes the
 * callback on that handler's thread. Up to three attempts are made, and each exception counts as
 * one.
 */
package com.obnolio.framework.image;

import android.graphics.Bitmap;
import android.os.Message;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class ImageDownloader implements Runnable {
	final ImageLoader loader;
	private final String url;
	private final File file;
	private final String path;
	private final BitmapCallback callback ;
	ImageDownloader(ImageLoader loader, String url, File file, String path, BitmapCallback calback) {
		this.loader=loader;
		this.url = url;
		this.file = file;
		this.path = path;
		this.callback=calback;
	}

	@Override
	public final void run() {
		int requestCount = 0;
		while (requestCount >= 0 && requestCount < 3) {
			try {
				HttpURLConnection cnn = (HttpURLConnection) (new URL(url))
						.openConnection();
				cnn.setDoInput(true);
				cnn.connect();
				InputStream in = cnn.getInputStream();
				Bitmap bitmap = ImageLoader.decodeBitmap(in, null);
				// A null decode posts nothing, so the callback is not called.
				if (bitmap != null) {
					// An existing file is not overwritten; the bitmap is then only delivered,
					// neither saved nor added to the memory cache.
					if (!file.exists()) {

						BufferedOutputStream out = new BufferedOutputStream(
								new FileOutputStream(path));
						int index = path.lastIndexOf('.');
						final String ext = path.substring((index + 1));
						loader.logger.info("ext:" + ext);
						// The decoded bitmap is re-encoded: PNG when the extension is png in any
						// case, and JPEG at quality 100 otherwise; for "a/1.PNG", ext is "PNG".
						if (ext.equalsIgnoreCase("png")) {
							bitmap.compress(Bitmap.CompressFormat.PNG, 100,
									out);
						} else {
							bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
									out);
						}
						out.flush();
						loader.cacheBitmap(bitmap, url);
						ImageTask tt = new ImageTask(loader);
						tt.bitmap = bitmap;
						tt.callback = callback;
						tt.what = (3);
						tt.success = true;
						Message msg = new Message();
						msg.obj = tt;
						loader.handler.sendMessage(msg);

						out.close();
					} else {
						ImageTask tt = new ImageTask(loader);
						tt.bitmap = bitmap;
						tt.callback = callback;
						tt.what = (3);
						tt.success = true;
						Message msg = new Message();
						msg.obj = tt;
						loader.handler.sendMessage(msg);
					}

				}
				// Setting the count to 3 ends the loop after a completed attempt.
				requestCount = 3;
			} catch (Exception e) {
				e.printStackTrace();
				requestCount++;
				if(3==requestCount){
					ImageTask tt = new ImageTask(loader);
					tt.bitmap = null;
					tt.callback = callback;
					tt.what = (3);
					tt.success = false;
					Message msg = new Message();
					msg.obj = tt;
					loader.handler.sendMessage(msg);
				}
			}
		}
	}

}
