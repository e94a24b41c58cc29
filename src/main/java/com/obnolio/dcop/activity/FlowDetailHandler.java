/*
 * Routes callback messages on the handler's thread: 111 passes the bill list to the activity's
 * handleResult, and 211 shows a toast saying no more general or provincial data was found, chosen
 * by flowType.
 */
package com.obnolio.dcop.activity;

import android.os.Handler;
import android.os.Message;

import com.obnolio.dcop.util.ToastUtil;

final class FlowDetailHandler extends Handler {
	final ActivityFlowDetailZ activity;
	
	FlowDetailHandler(ActivityFlowDetailZ activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 111: {
			activity.handleResult(msg);
		}
		break;
		case 211: {
			ToastUtil.showToast(activity, "没有获取到更多"+(activity.flowType==0?"全网":"本省")+"流量数据");
		}
		break;
		default:
			break;
		}
	}

}
