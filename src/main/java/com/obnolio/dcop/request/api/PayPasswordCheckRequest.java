/*
 * Asks whether the user has a pay password, under the has_pay_password tag; its request body is an
 * empty string rather than null.
 */
package com.obnolio.dcop.request.api;

import com.obnolio.dcop.request.BaseRequest;

public final class PayPasswordCheckRequest extends BaseRequest {
    private String action = "has_pay_password";

    @Override
    public final String getTag() {
        return action;
    }

    @Override
    public final String getRequestJson() {
        return "";
    }

    @Override
    protected final int getProtocolType() {
        return 0;
    }
}
