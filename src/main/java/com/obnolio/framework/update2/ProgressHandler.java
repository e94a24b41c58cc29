package com.obnolio.framework.update2;

import android.os.Handler;
import android.os.Message;

import com.obnolio.framework.utils.FileUtils;

import java.io.File;

/**
 * Runs on the thread that created the ApkDownloader and applies the worker's messages to the UI.
 * Codes 0 and 1 set the bar's maximum and progress, 2 reports success and 3 reports failure.
 */
final class ProgressHandler extends Handler {
	final ApkDownloader owner;

	ProgressHandler(ApkDownloader owner) {
		this.owner = owner;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: // 初始化进度条
			// The long sizes are cast to int for the ProgressBar.
			owner.progressBar.setMax((int) owner.totalSize);
			break;
		case 1: // 更新进度
			owner.progressBar.setProgress((int) owner.downloadedSize);
			break;
		case 2: // 下载结束
			if (owner.progressDialog != null) {
				owner.progressDialog.dismiss();
			}
			if (owner.listener == null) {
				break;
			} else {
				int result = (Integer) msg.obj;
				// Success is reported only when the message's value is 2, which is the value
				// DownloadThread sends.
				if (result == 2) {
					owner.listener.onSuccess();
				}
			}
			break;
		case 3: // 下载失败
			if (owner.progressDialog != null) {
				owner.progressDialog.dismiss();
			}
			if (owner.listener == null) {
				break;
			} else {
				// The temporary file is deleted only on this branch, so it stays when listener is
				// null.
				owner.listener.onFailure();
				// 出错后删除文件
				boolean flag = new File(owner.filePath).exists();
				if (flag) {
					FileUtils.deleteRecursive(owner.filePath);
				}
			}
			break;
		}
		super.handleMessage(msg);
	}
}
