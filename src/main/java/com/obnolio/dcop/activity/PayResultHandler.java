/*
 * Handler that maps payment result codes to the result screen. Codes 100 (purchase succeeded), 0
 * (payment failed) and 200 (invalid order) each set the status text and order id visibility and
 * then call requestPayResult. Code 300 schedules another order poll.
 */
package com.obnolio.dcop.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

final class PayResultHandler extends Handler {
    final PayResultActivityA activity;

    PayResultHandler(PayResultActivityA activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                this.activity.resultStatusText.setText("订单无效");
                this.activity.orderIdText.setVisibility(View.INVISIBLE);
                this.activity.requestPayResult();
                break;
            case 300:
                // Polling repeats through PollOrderTask after 3000 ms, which refreshes the result
                // and queries the order again.
                this.activity.pollTimer.schedule(new PollOrderTask(this), 3000L);
                break;
            case 100:
                this.activity.resultStatusText.setText("流量购买成功");
                this.activity.orderIdText.setVisibility(View.VISIBLE);
                // The balance comes from the totalcount entry in the flow preferences and shows as
                // 0MB if nothing has been stored.
                String balance = this.activity.getSharedPreferences("flow", Context.MODE_PRIVATE).getString("totalcount", "0");
                this.activity.returnMsgText.setText(balance + "MB");
                this.activity.returnMsgText.setVisibility(View.VISIBLE);
                this.activity.requestPayResult();
                break;
            case 0:
                this.activity.resultStatusText.setText("支付失败");
                this.activity.orderIdText.setVisibility(View.INVISIBLE);
                this.activity.requestPayResult();
                break;
            default:
                break;
        }
    }
}
