/*
 * Registers a user over https through MapRequest. It sends the verification code as is and the
 * password passed through AesCrypto.encrypt.
 */
package com.obnolio.dcop.request.api;

import com.obnolio.framework.utils.AesCrypto;

/**
 * 注册接口类
 *
 */
public final class RegisterRequest extends MapRequest {

    private String actionName = "register";

	private String verifyCode;
	private String password;

    public RegisterRequest(String verifyCode, String password) {
        this.verifyCode = verifyCode;
        this.password = password;
    }

    @Override
    public final String getTag() {
        return actionName;
    }

    @Override
    final void fillParams() {
		params.put("verifycode", verifyCode);
		// MapRequest logs only the key names, so neither the code nor the encrypted password
		// reaches the log.
		params.put("password", AesCrypto.encrypt(password));
    }

	@Override
	protected final int getProtocolType() {
		return 1;
	}
}
