/*
 * ProfileSaveCallback posts this when the save's protocol type is true; it shows a save-succeeded
 * toast and finishes the activity.
 */
package com.obnolio.dcop.activity;

import android.widget.Toast;

final class SaveSuccessTask implements Runnable {
	final ProfileSaveCallback responseHandler;

	SaveSuccessTask(ProfileSaveCallback responseHandler) {
		this.responseHandler = responseHandler;
	}

	@Override
	public final void run() {
		com.c.a.b_2.a(this.responseHandler.activity, "me_profilesave_click");
		Toast.makeText(this.responseHandler.activity, "保存成功", Toast.LENGTH_SHORT).show();
		this.responseHandler.activity.finish();
	}
}
