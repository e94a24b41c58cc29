/*
 * Resets the login password over https through MapRequest. It sends the password passed through
 * AesCrypto.encrypt and the verification code.
 */
package com.obnolio.dcop.request.api;

import com.obnolio.framework.utils.AesCrypto;

/**
 * 找回登录密码
 *
 */
public final class ResetPasswordRequest extends MapRequest {
    private String actionName = "reset_password";

    private String verifyCode;
    private String password;

    public ResetPasswordRequest(String verifyCode, String password) {
        this.verifyCode = verifyCode;
        this.password = password;
    }

    @Override
    public final String getTag() {
        return actionName;
    }

    @Override
    final void fillParams() {
        params.put("password", AesCrypto.encrypt(password));
        // The code key here is the string varifycode, unlike verifycode in RegisterRequest, so the
        // two can't share one key constant.
        params.put("varifycode", verifyCode);
    }

	@Override
	protected final int getProtocolType() {
		return 1;
	}
}
