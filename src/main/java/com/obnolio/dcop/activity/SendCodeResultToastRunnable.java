/*
 * Clears the pay-password input and picks a toast for the activity's resultCode after a failed
 * submit. Codes 205, 206, 209 and 226 to 230 map to fixed messages. Ten codes, including 203, 253
 * and 237, show the server's own message for the long duration, and any other code shows a generic
 * retry message.
 */
package com.obnolio.dcop.activity;

import android.widget.Toast;

final class SendCodeResultToastRunnable implements Runnable {

	final SendCodeCallback2 parent;

	/**
	 * The error message from the response, captured by SendCodeCallback2 and shown only for the
	 * pass-through codes.
	 */
	private final String message;

	SendCodeResultToastRunnable(SendCodeCallback2 paramSendCodeCallback2, String message) {

		this.parent = paramSendCodeCallback2;
		this.message = message;
	}

	public final void run() {

		// The input is cleared before any toast, so the password must be re-entered after every
		// failure.
		this.parent.activity.payPasswordInput.setText("");

		if ("205".equals(this.parent.activity.resultCode))
			Toast.makeText(this.parent.activity, "短信验证码不正确！", Toast.LENGTH_SHORT).show();
		else if ("206".equals(this.parent.activity.resultCode))
			Toast.makeText(this.parent.activity, "手机号未登录", Toast.LENGTH_SHORT).show();
		else if ("209".equals(this.parent.activity.resultCode))
			Toast.makeText(this.parent.activity, "可用流量余额不足！", Toast.LENGTH_SHORT).show();
		else if ("226".equals(this.parent.activity.resultCode))
			Toast.makeText(this.parent.activity, "每日充入手机次数不可超过5次", Toast.LENGTH_SHORT).show();
		else if ("227".equals(this.parent.activity.resultCode))
			Toast.makeText(this.parent.activity, "每日充入手机额度不可超过5G", Toast.LENGTH_SHORT).show();
		else if ("228".equals(this.parent.activity.resultCode))
			Toast.makeText(this.parent.activity, "每月充入手机次数不可超过20次", Toast.LENGTH_SHORT).show();
		else if ("229".equals(this.parent.activity.resultCode))
			Toast.makeText(this.parent.activity, "每月充入手机额度不可超过20G", Toast.LENGTH_SHORT).show();
		else if ("230".equals(this.parent.activity.resultCode))
			Toast.makeText(this.parent.activity, "同一流量档位充入手机每月不可超过10次", Toast.LENGTH_SHORT).show();
		else if ((this.parent.activity.resultCode.equals("253")) || (this.parent.activity.resultCode.equals("237"))
				|| (this.parent.activity.resultCode.equals("203"))
				|| (this.parent.activity.resultCode.equals("243"))
				|| (this.parent.activity.resultCode.equals("244"))
				|| (this.parent.activity.resultCode.equals("238"))
				|| (this.parent.activity.resultCode.equals("239"))
				|| (this.parent.activity.resultCode.equals("240"))
				|| (this.parent.activity.resultCode.equals("241"))
				|| (this.parent.activity.resultCode.equals("242")))
			Toast.makeText(this.parent.activity, this.message, Toast.LENGTH_LONG).show();
		else {
			// Reached for codes that are in none of the lists above, for example "207".
			Toast.makeText(this.parent.activity, "您的充值申请提交失败，请稍后再试！", Toast.LENGTH_SHORT).show();
		}
	}
}
