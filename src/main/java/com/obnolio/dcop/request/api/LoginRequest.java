/*
 * Sends the login request, which carries only the password; fillParams encrypts it with AesCrypto
 * before it enters the params map.
 */
package com.obnolio.dcop.request.api;

import com.obnolio.framework.utils.AesCrypto;

/**
 * 用户登录
 */
public final class LoginRequest extends MapRequest {

    private String action = "login";

    private String password;

    public LoginRequest(String password) {
        this.password = password;
    }

    @Override
    public final String getTag() {
        // Every call to getTag writes the tag to the log.
        log.info("LoginReqZ--->" + action);
        return action;
    }

    @Override
    final void fillParams() {
        params.put("password", AesCrypto.encrypt(password));
    }

    @Override
    protected final int getProtocolType() {
        return 1;
    }
}
