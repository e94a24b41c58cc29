/*
 * Requests the home configuration under the get_home_config tag. It carries no fields and returns
 * null as its request JSON.
 */
package com.obnolio.dcop.request.api;

import com.obnolio.dcop.request.BaseRequest;

public final class HomeConfigRequest extends BaseRequest {
    private String action = "get_home_config";

    @Override
    public final String getTag() {
        return action;
    }

    @Override
    public final String getRequestJson() {
        return null;
    }

    @Override
    protected final int getProtocolType() {
        return 0;
    }
}
