/*
 * Receives the result of the version-check request queued by UpdateChecker and acts on it through
 * UpdateChecker's static fields. Codes 4097 to 4099 are forwarded to the handler unchanged. Any
 * other code is judged by the parsed UpdateResponse, which may start the image download thread and
 * open the upgrade screen.
 */
package com.obnolio.framework.update;

import android.content.Intent;

import com.obnolio.framework.activity.VerDownloadActivity;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;
import com.obnolio.framework.response.UpdateResponse;

final class UpdateCallback implements DownloadCallback {

	@Override
	public final void onResult(int result, ResponseCallback callback) {
		// The cast runs before the switch, so the callback must be an UpdateResponse for every
		// code.
		UpdateResponse response = (UpdateResponse) callback;
		boolean isResultOK;
		
		switch (result) {
		case 4097:
		case 4098:
		case 4099:
			UpdateChecker.handler.sendEmptyMessage(result);
			
			break;
		default :
			/**
			 * 检测结果有效时：有图片信息则在后台下载启动图片（断点续传），有版本信息则打开升级界面。
			 */
			isResultOK = response.result != null && response.result.equals("200");
			
			if (!isResultOK) {
				if(UpdateChecker.handler != null){
				    UpdateChecker.handler.sendEmptyMessage(3000);
				}
				break;
			}
			
			// Image data goes into versionInfo and upgrade data into updateInfo; DownloadThread
			// and the intent below read them from there.
			UpdateChecker.versionInfo = response.imageInfo;
			UpdateChecker.updateInfo = response.versionInfo;
			
			if (null != UpdateChecker.versionInfo && null != UpdateChecker.handler) {
				new DownloadThread().start();
			} 
			
			if (null != UpdateChecker.updateInfo &&null != UpdateChecker.handler ) {
				UpdateChecker.handler.sendEmptyMessage(3001);
				Intent upgradeIntent = new Intent(UpdateChecker.context, VerDownloadActivity.class);
				upgradeIntent.putExtra("is_mandatory", UpdateChecker.updateInfo.updateType);
				upgradeIntent.putExtra("apk_file_url", UpdateChecker.updateInfo.fileUrl);
				upgradeIntent.putExtra("release_notes", UpdateChecker.updateInfo.releaseNote);
				upgradeIntent.putExtra("upgrade_tips", UpdateChecker.updateInfo.updateInfo);
				upgradeIntent.putExtra("ver_code", UpdateChecker.updateInfo.verCode);
				UpdateChecker.context.startActivity(upgradeIntent);
			} else {
				if(UpdateChecker.handler != null){
				    UpdateChecker.handler.sendEmptyMessage(3000);
				}
			}
			break;
		}
	}

}
