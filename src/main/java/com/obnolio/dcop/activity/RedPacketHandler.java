/*
 * Applies results from the red-packet screen's requests to its views. Code 0 toggles the login tip
 * and 100 shows and stores the surplus flow. Code 101 opens the result page, one group of codes
 * toasts the text in obj, other listed codes show fixed error toasts, and unlisted codes do
 * nothing.
 */
package com.obnolio.dcop.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obnolio.dcop.model.TransferTask;
import com.obnolio.framework.utils.CommonUtils;

final class RedPacketHandler extends Handler {
	final SendRedPacketActivityL owner;

	RedPacketHandler(SendRedPacketActivityL owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		TransferTask flowTask;
		switch (message.what) {
		case 0:
			// the result state of requesting user's flag
			int userFlag = (Integer) message.obj;
			// Flag 0 shows the login tip and 1 hides it; any other value leaves its visibility as
			// it was.
			if (userFlag == 0)
				owner.loginTipLayout.setVisibility(LinearLayout.VISIBLE);
			else if (userFlag == 1)
				owner.loginTipLayout.setVisibility(LinearLayout.GONE);
			break;

		case 203:
		case 237:
		case 239: 
		case 244: 
		case 253:
		case 240: 
		case 241:
		case 242:
		case 243:
		case 238:
			// the message text is shown as it is
			String msg = message.obj + "";
			Toast.makeText(owner.context, msg, Toast.LENGTH_SHORT).show();
			break;

		case 100:
			// amount of flow is got
			flowTask = (TransferTask) message.obj;
			// The hint is the string resource followed by the formatted done-bytes count, and the
			// same count is kept in surplusTotal.
			owner.hintLabel.setText(owner.getString(2131165284)
					+ CommonUtils.formatSize(flowTask.getDoneBytes()));
			owner.surplusTotal = flowTask.getDoneBytes();
			owner.headerText.setText(flowTask.getFileName());
			owner.noteText.setText(flowTask.getSavePath());
			break;

		case 101:
			owner.openResultPage();
			break;

		case 257:
			Toast.makeText(owner.context, "派发流量数应为2的偶数倍，请重新输入！",
					Toast.LENGTH_LONG).show();
			break;

		case 208:
			Toast.makeText(owner.context, "验证码已过期！", Toast.LENGTH_LONG)
			.show();
			break;
			
		case 205:
			Toast.makeText(owner.context, "短信验证码不正确！", Toast.LENGTH_LONG).show();
			break;
			
		case 206:
			Toast.makeText(owner.context, "手机号未登录！", Toast.LENGTH_LONG).show();
			break;
			
		case 209:
			Toast.makeText(owner.context, "可用流量余额不足！", Toast.LENGTH_LONG)
			.show();
			break;
			
		case 211:
			Toast.makeText(owner.context, "手机号与验证码不符！", Toast.LENGTH_LONG)
			.show();
			break;
			
		default:
			break;
		}
	}
}
