/*
 * Asks for an SMS verification code over https through MapRequest, sending the caller's integer
 * type as type.
 */
package com.obnolio.dcop.request.api;

/**
 * 发送短信验证码
 */
public final class SendSmsCodeRequest extends MapRequest {
	private String actionName = "send_smscode";

	private int type; // 短信内容的类型

	public SendSmsCodeRequest(int type) {
		this.type = type;
	}

	@Override
	public final String getTag() {
		return actionName;
	}

	@Override
	final void fillParams() {
		params.put("type", type);
	}

	@Override
	protected final int getProtocolType() {
		return 1;
	}
}
