/*
 * Reports a failed send on the UI thread: the pay password field is cleared, then the server code
 * picks a toast. Codes 208, 207, 209 and 205 get fixed long toasts. A group of codes, and also
 * code 258, show the server's own message, while 251 shows a fixed message through ToastUtil. Any
 * other code gets a fixed fallback toast.
 */
package com.obnolio.dcop.activity;

import android.widget.Toast;

import com.obnolio.dcop.util.ToastUtil;

final class ShowSendResultTask implements Runnable {

    final PresentFlowSendCallback owner;
    private final String code;
    private final String message;

    ShowSendResultTask(PresentFlowSendCallback owner, String code, String message) {
        this.owner = owner;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        // Clearing happens for every code, so each failed attempt needs the password typed again.
        owner.activity.payPasswordInput.setText("");
        // Codes are tested in order and the first match decides; for example, "241" passes the
        // four fixed cases and shows message as it is.
        if (code.equals("208"))
            Toast.makeText(owner.activity.context, "\u9A8C\u8BC1\u7801\u5DF2\u5931\u6548\uFF0C\u8BF7\u91CD\u65B0\u83B7\u53D6\uFF01", Toast.LENGTH_LONG).show();
        else
			if (code.equals("207"))
				Toast.makeText(owner.activity.context, "\u672C\u6708\u8D60\u9001\u5DF2\u8D85\u8FC7\u4E94\u4EBA", Toast.LENGTH_LONG).show();
			else if (code.equals("209"))
				Toast.makeText(owner.activity.context, "\u7528\u6237\u6D41\u91CF\u4F59\u989D\u4E0D\u8DB3", Toast.LENGTH_LONG).show();
			else if (code.equals("205"))
				Toast.makeText(owner.activity.context, "\u9A8C\u8BC1\u7801\u4E0D\u6B63\u786E\uFF0C\u8BF7\u786E\u8BA4\uFF01", Toast.LENGTH_LONG).show();
			else if(code.equals("253") || code.equals("237") || code.equals("238") || code.equals("203") || code.equals("239") || code.equals("240")
					|| code.equals("241") || code.equals("244") || code.equals("242"))
				Toast.makeText(owner.activity.context, message, Toast.LENGTH_LONG).show();
			else if(code.equals("253"))
				ToastUtil.showToast(owner.activity.context, "您的账户近期存在异常操作，详情请咨询客服010-55500109。");
			else if(code.equals("251"))
				ToastUtil.showToast(owner.activity.context, "您的账号已被封，详情请咨询客服010-55500109。");
			else if(code.equals("258"))
				ToastUtil.showToast(owner.activity.context, message);
			else 
            Toast.makeText(owner.activity.context, "赠送流量失败，请检查数据是否正确！", Toast.LENGTH_LONG).show();
    }
}
