/*
 * Requests the template list under the get_templates tag. It takes no parameters and returns null
 * as its request JSON.
 */
package com.obnolio.dcop.request.api;

import com.obnolio.dcop.request.BaseRequest;

public final class TemplateListRequest extends BaseRequest {
    private String action = "get_templates";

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
