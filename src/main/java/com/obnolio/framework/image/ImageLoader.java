/*
 * Loads images by URL from a process-wide memory cache, then from a disk file named by a hash of
 * the URL, then by an ImageDownloader on ThreadPoolFactory's pool. Memory and disk hits call back
 * at once on the caller's thread, while downloads report later through the handler. The memory
 * cache evicts in insertion order, tracked in cacheKeys, once its byte total passes the limit.
 */
package com.obnolio.framework.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import com.obnolio.framework.utils.AppLogger;
import com.obnolio.framework.utils.CommonUtils;
import com.obnolio.framework.utils.FileUtils;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedList;

public final class ImageLoader {
	private static HashMap<String, Bitmap> memoryCache = new HashMap<String, Bitmap>();

	private static ImageLoader instance = new ImageLoader();
	public AppLogger logger = AppLogger.getInstance();
	private Object lock = new Object();
	private boolean useCache = true;
	private boolean cacheEnabled = true;
	private int pending = 0;
	private int loading = 0;
	private LinkedList<String> cacheKeys = new LinkedList<String>();
	private float cacheSize = 0.0f;

	/**
	 * Handler() binds to the looper of the thread that creates the loader, so that thread needs a
	 * looper and receives every download result.
	 */
	Handler handler = new ImageHandler(this);

	public static ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	public final void load(final String url, final String path,
			final BitmapCallback callback) {
		if (memoryCache.containsKey(url)) {
			Bitmap bitmap = memoryCache.get(url);
			if (bitmap != null) {
				callback.onResult(true, bitmap);
				return;
			}
		}
		int index = url.lastIndexOf('.');
		String ext = url.substring(index);
		String fileName = path + String.valueOf(CommonUtils.hashString(url))
				+ ext;
		logger.info("fileName:" + fileName);
		File file = new File(fileName);
		File parent = file.getParentFile();

		if (!parent.exists()) {
			parent.mkdirs();
			logger.info("CREATPARENT");
		}

		if (file.exists()) {
			Bitmap bitmap = decodeBitmap(null, fileName);
			if (bitmap != null) {
				callback.onResult(true, bitmap);

				if (!memoryCache.containsKey(url)) {
					cacheBitmap(bitmap, url);
				}

			} else {
				file.delete();
				ThreadPoolFactory.getInstance().execute(
						new ImageDownloader(this, url, file, fileName, callback));
			}
		} else {
			logger.info("getThreaPoolFactoryInstance");

			ThreadPoolFactory.getInstance().execute(
					new ImageDownloader(this, url, file, fileName, callback));
			System.gc();
		}
	}

	public final void cacheBitmap(Bitmap bitmap, String url) {
		if (bitmap == null)
			return;
		cacheKeys.addLast(url);
		// Size is row bytes times height: a 1080x1920 RGB_565 bitmap adds 2160*1920 = 4,147,200
		// bytes, so a third one passes 10,485,760 and evicts the first.
		cacheSize += bitmap.getRowBytes() * bitmap.getHeight();
		memoryCache.put(url, bitmap);
		// evict the oldest entries once the cache exceeds 10 MB
		while (cacheSize > 10 * 1024 * 1024) {
			String key = cacheKeys.removeFirst();
			Bitmap old = memoryCache.remove(key);// 移除
			if (old != null) {
				cacheSize -= (old.getRowBytes() * old.getHeight());
				System.gc();
			}
		}
		System.gc();
	}

	public final void loadBackground(ImageView view, String url) {
		loadBackgroundScaled(view, url, false);
	}

	public final void loadBackgroundScaled(ImageView view, String url,
			boolean scaled) {
		if (url != null && url.length() > 0) {
			ImageLoader.getInstance().load(url, FileUtils.imageDir,
					new BackgroundCallback(this, scaled, view));
		}
	}

	public final void loadImage(ImageView view, String url) {
		if (url != null && url.length() > 0) {
			ImageLoader.getInstance().load(url, FileUtils.imageDir,
					new ImageViewCallback(this, view));
		}
	}

	/**
	 * RGB_565 uses two bytes per pixel. A non-empty pathName decodes that file, otherwise the
	 * stream is read, and null is returned when BitmapFactory cannot decode.
	 */
	public static Bitmap decodeBitmap(InputStream in, String pathName) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;

		Bitmap bitmap = null;
		if (pathName != null && !pathName.equals("")) {
			bitmap = BitmapFactory.decodeFile(pathName, opt);
		} else {
			bitmap = BitmapFactory.decodeStream(in, null, opt);
		}
		return bitmap;
	}

}
