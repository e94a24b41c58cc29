/*
 * Click handler for the download button: each tap hands the owning activity, its APK URL and the
 * APK directory to VerDownloadActivity.startDownload.
 */
package com.obnolio.framework.activity;

import android.view.View;

import com.obnolio.framework.utils.FileUtils;

final class DownloadClickListener implements View.OnClickListener {
	final VerDownloadActivity activity;
	
	DownloadClickListener(VerDownloadActivity act) {
		activity = act;
	}
	@Override
	public final void onClick(View v) {
		VerDownloadActivity.startDownload(activity, activity.apkFileUrl, FileUtils.apksDir);
	}

}
