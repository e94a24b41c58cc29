/*
 * Reports a failed request for an SMS code. getVerifyCodeButton is made clickable again with its
 * background resource reset, then pendingNote, which PresentFlowSmsCallback writes before posting,
 * picks a short toast. Codes 205, 208, 210, 211, 224, 251, 201 and 256 each have their own fixed
 * message, and any other code shows a generic failure message.
 */
package com.obnolio.dcop.activity;

import android.widget.Toast;

final class ShowSmsErrorTask implements Runnable {

    final PresentFlowSmsCallback owner;

    ShowSmsErrorTask(PresentFlowSmsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The button is re-enabled first and for every code, so the user can request again
        // whatever the error was.
        owner.activity.getVerifyCodeButton.setClickable(true);
        owner.activity.getVerifyCodeButton.setBackgroundResource(2130837733);
        // Comparisons run in order and stop at the first match; for example, "224" passes the four
        // earlier checks before it reaches its own toast.
        if (owner.activity.pendingNote.equals("205"))
            Toast.makeText(owner.activity, "\u9A8C\u8BC1\u7801\u4E0D\u6B63\u786E\uFF0C\u8BF7\u786E\u8BA4\uFF01", Toast.LENGTH_SHORT).show();
        else
			if (owner.activity.pendingNote.equals("208"))
				Toast.makeText(owner.activity, "\u9A8C\u8BC1\u7801\u5DF2\u5931\u6548\uFF0C\u8BF7\u91CD\u65B0\u83B7\u53D6\uFF01", Toast.LENGTH_SHORT)
						.show();
			else if (owner.activity.pendingNote.equals("210"))
				Toast.makeText(owner.activity, "\u5BC6\u7801\u65E0\u6548\uFF0C\u8BF7\u786E\u8BA4\uFF01", Toast.LENGTH_SHORT).show();
			else if (owner.activity.pendingNote.equals("211"))
				Toast.makeText(owner.activity, "\u624B\u673A\u53F7\u4E0E\u9A8C\u8BC1\u7801\u4E0D\u7B26\uFF0C\u8BF7\u786E\u8BA4\uFF01", Toast.LENGTH_SHORT)
						.show();
			else if (owner.activity.pendingNote.equals("224"))
				Toast.makeText(owner.activity, "\u9A8C\u8BC1\u7801\u4E00\u5206\u949F\u5185\u4E0D\u80FD\u83B7\u53D6\u4E24\u6B21\uFF01", Toast.LENGTH_SHORT)
						.show();
			else if (owner.activity.pendingNote.equals("251"))
				Toast.makeText(owner.activity, "\u60A8\u7684\u8D26\u53F7\u5DF2\u88AB\u5C01\uFF0C\u8BE6\u60C5\u8BF7\u54A8\u8BE2\u5BA2\u670D010-55500106\u62164005550100\u3002", Toast.LENGTH_SHORT)
						.show();
			else if (owner.activity.pendingNote.equals("201"))
				Toast.makeText(owner.activity, "此号码未注册，请先注册", Toast.LENGTH_SHORT)
				.show();
			else if (owner.activity.pendingNote.equals("256"))
				Toast.makeText(owner.activity, "此类操作过于频繁，请明日再试", Toast.LENGTH_SHORT)
				.show();
				else
            Toast.makeText(owner.activity, "\u83B7\u53D6\u77ED\u4FE1\u9A8C\u8BC1\u7801\u5931\u8D25\uFF01", Toast.LENGTH_SHORT).show();
    }
}
