/*
 * Sends a login-password change over https through MapRequest, with the old and new passwords
 * passed through AesCrypto.encrypt under oldpwd and newpwd.
 */
package com.obnolio.dcop.request.api;

import com.obnolio.framework.utils.AesCrypto;

/**
 * 修改登录密码
 *
 */
public final class ModifyPasswordRequest extends MapRequest {
    private String actionName = "modify_password";

    private String oldPassword;
    private String newPassword;

    public ModifyPasswordRequest(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public final String getTag() {
        return actionName;
    }

    @Override
    final void fillParams() {
        // Encryption runs when the body is built, not in the constructor, so the plain passwords
        // stay in the fields until then.
        params.put("oldpwd", AesCrypto.encrypt(oldPassword));
        params.put("newpwd", AesCrypto.encrypt(newPassword));
    }

	@Override
	protected final int getProtocolType() {
		return 1;
	}

}
