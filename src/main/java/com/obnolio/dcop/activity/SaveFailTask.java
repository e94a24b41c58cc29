package com.obnolio.dcop.activity;

import android.widget.Toast;

/**
 * Shows the failure toast when the save reply is not a success; the screen stays open.
 */
final class SaveFailTask implements Runnable {
	final ProfileSaveCallback responseHandler;

	SaveFailTask(ProfileSaveCallback responseHandler) {
		this.responseHandler = responseHandler;
	}

	@Override
	public final void run() {
		// Toast needs a Looper thread, so this runnable has to be posted to the main thread; it
		// uses the callback's activity as context.
		Toast.makeText(this.responseHandler.activity, "保存失败", Toast.LENGTH_SHORT).show();
	}
}
