/*
 * Applies flow screen results on the main thread, chosen by what: 1 fills the three size texts,
 * 111 and 211 pass the message on to the activity, 112 shows a no-data toast, and every other
 * value is ignored.
 */
package com.obnolio.dcop.activity;

import android.os.Handler;
import android.os.Message;

import com.obnolio.dcop.util.ToastUtil;
import com.obnolio.framework.utils.CommonUtils;

final class FlowHandler extends Handler {
    final ActivityMyFlowZ activity;

    FlowHandler(ActivityMyFlowZ paramActivityMyFlowZ) {
        activity = paramActivityMyFlowZ;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            default:
                return;
            case 1:
                String str = paramMessage.obj.toString();
                activity.headerText.setText("" + str);
                // msg.obj carries the formatted total, while the other two texts are formatted
                // here from fields that FlowBalanceCallback set before sending.
                activity.totalText.setText(CommonUtils.formatSize(activity.lastRefreshTime));
                activity.unitText.setText(CommonUtils.formatSize(activity.lastUpdateTime));
                return;
            case 111:
                activity.onFlowLoaded(paramMessage);
                return;
            case 112:
                ToastUtil.showToast(activity.context, "没有获取到我的账单数据");
                return;
            // Case 211 leaves the switch and reaches onFilterLoaded below. The 212 sent by
            // FlowRecordCallback falls to default and is ignored.
            case 211:
        }
        activity.onFilterLoaded(paramMessage);
    }
}
