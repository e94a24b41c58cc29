/*
 * Handles main-thread messages for MainActivity. Messages 3000 and 3001 dismiss the update dialog
 * if one exists, and 3000 also shows a latest-version alert when isLatestVersion is set. Message
 * 101 passes msg.arg1 to the page's uploadresult JavaScript function.
 */
package com.obnolio.dcop.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

final class MainUpdateHandler extends Handler {

	final MainActivity activity;

	MainUpdateHandler(MainActivity activity) {

		this.activity = activity;
	}

	/**
	 * Handles upload results and version check messages
	 */
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 3000:
			
			if (this.activity.updateDialog != null) {
				
				this.activity.updateDialog.dismiss();
				MainActivity.onUpdateDialogDismissed(this.activity);
			}

			if (this.activity.isLatestVersion) {
				
				AlertDialog.Builder localBuilder = new AlertDialog.Builder(MainActivity.context);
				localBuilder.setTitle("版本信息");
				localBuilder.setMessage("当前已是最新版本！");
				localBuilder.setPositiveButton("确定", new DismissDialogListener2(this));
				localBuilder.show();

				MainActivity.onLatestVersionShown(this.activity);
			}
			break;
		case 101:
			
			// The argument is concatenated into a javascript: URL, so with arg1 = 1 the WebView
			// runs uploadresult(1).
			this.activity.webView.loadUrl("javascript:uploadresult(" + msg.arg1 + ")");
			break;
		case 3001:
			
			if (this.activity.updateDialog != null) {
				
				this.activity.updateDialog.dismiss();
				MainActivity.onUpdateDialogDismissed(this.activity);
			}
			break;
		}

	}
}
