/*
 * Turns result messages for the about screen into UI. Every message first ends the activity's
 * progress display. What 3000 or 3001 then logs an analytics event and dismisses any progress
 * dialog, and any other value shows a server error toast.
 */
package com.obnolio.dcop.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.tracker.agent.Analytics;
import com.obnolio.framework.utils.CommonUtils;

final class AboutiflowHandler extends Handler{
    final ActivityAboutiflowZ activity;
	
	AboutiflowHandler(ActivityAboutiflowZ activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissProgress();
		switch (msg.what) {
		case 3000:
			Analytics.onEvent(activity.context, "me_setupupdate_click");
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
				ActivityAboutiflowZ.clearProgressDialog(activity);
			}
			// Only what 3000 goes on to show a dialog, with a single button whose
			// DismissClickListener closes it.
			new AlertDialog.Builder(activity.context)
					.setTitle("版本信息")
					.setMessage("当前已是最新版本！")
					.setPositiveButton("确定", new DismissClickListener(this))
					.show();
			break;

		case 3001:
			Analytics.onEvent(activity.context, "me_setupupdate_click");
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
				ActivityAboutiflowZ.clearProgressDialog(activity);
			}
			break;
		default:
			CommonUtils.showServerErrorToast(activity.context);
			break;
		}
	}

}
