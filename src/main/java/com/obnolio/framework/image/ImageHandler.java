/*
 * Delivers each posted ImageTask's success flag and bitmap to its callback on the handler's looper
 * thread; msg.obj must be an ImageTask.
 */
package com.obnolio.framework.image;

import android.os.Handler;
import android.os.Message;

final class ImageHandler extends Handler {
	final ImageLoader loader;

	ImageHandler(ImageLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void handleMessage(Message msg) {
		ImageTask task = (ImageTask) (msg.obj);
		task.callback.onResult(task.success, task.bitmap);
	}
}
