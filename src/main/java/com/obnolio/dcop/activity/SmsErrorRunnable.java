/*
 * Runs on the UI thread when an SMS code request fails. It makes the get-code button clickable
 * again with its normal background. It then chooses a toast by comparing pendingPhone with a fixed
 * set of status strings, and any other value gets a default toast.
 */
package com.obnolio.dcop.activity;

import android.widget.Toast;

import com.obnolio.dcop.R;

final class SmsErrorRunnable implements Runnable {
    final RegisterSmsListener listener;

    SmsErrorRunnable(RegisterSmsListener b) {
        this.listener = b;
    }

    @Override
    public final void run() {
        // The button is re-enabled first, so the user can retry whatever the status turns out to
        // be.
        this.listener.activity.getCodeButton.setClickable(true);
        this.listener.activity.getCodeButton.setBackgroundResource(R.drawable.jiebangongyongkuang);
        // pendingPhone holds the status that RegisterSmsListener copied from getUrl, and it must
        // not be null because equals is called on it. The checks run in order and stop at the
        // first match, so "204" shows only its own message.
        if (this.listener.activity.pendingPhone.equals("204")) {
            Toast.makeText(this.listener.activity.context, "\u8be5\u53f7\u7801\u5df2\u6ce8\u518c\uff0c\u8bf7\u6362\u5176\u4ed6\u53f7\u7801\u6ce8\u518c\uff01", Toast.LENGTH_SHORT).show();
        } else if (this.listener.activity.pendingPhone.equals("205")) {
            Toast.makeText(this.listener.activity.context, "\u9a8c\u8bc1\u7801\u4e0d\u6b63\u786e\uff0c\u8bf7\u786e\u8ba4\uff01", Toast.LENGTH_SHORT).show();
        } else if (this.listener.activity.pendingPhone.equals("208")) {
            Toast.makeText(this.listener.activity.context, "\u9a8c\u8bc1\u7801\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u83b7\u53d6\uff01", Toast.LENGTH_SHORT).show();
        } else if (this.listener.activity.pendingPhone.equals("224")) {
            Toast.makeText(this.listener.activity.context, "\u9a8c\u8bc1\u7801\u4e00\u5206\u949f\u5185\u4e0d\u80fd\u83b7\u53d6\u4e24\u6b21\uff01", Toast.LENGTH_SHORT).show();
        } else if (this.listener.activity.pendingPhone.equals("210")) {
            Toast.makeText(this.listener.activity.context, "\u5bc6\u7801\u65e0\u6548\uff0c\u8bf7\u786e\u8ba4\uff01", Toast.LENGTH_SHORT).show();
        } else if (this.listener.activity.pendingPhone.equals("211")) {
            Toast.makeText(this.listener.activity.context, "\u624b\u673a\u53f7\u4e0e\u9a8c\u8bc1\u7801\u4e0d\u7b26\uff0c\u8bf7\u786e\u8ba4\uff01", Toast.LENGTH_SHORT).show();
        } else if (this.listener.activity.pendingPhone.equals("256")) {
            Toast.makeText(this.listener.activity.context, "\u6b64\u7c7b\u64cd\u4f5c\u8fc7\u4e8e\u9891\u7e41\uff0c\u8bf7\u660e\u65e5\u518d\u8bd5", Toast.LENGTH_SHORT).show();
        } else {
            // Any status not listed above ends here.
            Toast.makeText(this.listener.activity.context, "\u83b7\u53d6\u9a8c\u8bc1\u7801\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01", Toast.LENGTH_SHORT).show();
        }
    }
}
