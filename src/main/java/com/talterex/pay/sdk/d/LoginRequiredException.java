/*
 * Thrown by HttpExecutor for 401 or 403 statuses, carrying the raw response. getMessage gives a
 * fixed text only when intent is set.
 */
package com.talterex.pay.sdk.d;

import android.content.Intent;

import com.talterex.pay.sdk.e.RawResponse;

/**
 * 登陆异常处理
 */
public final class LoginRequiredException extends NetworkException {

    private Intent intent;

    public LoginRequiredException() {
    }

    public LoginRequiredException(RawResponse response) {
        super(response);
    }

    @Override
    public final String getMessage() {
        return intent != null ? "User needs to (re)enter credentials." : super.getMessage();
    }
}
