/*
 * Response type whose parseBody reads nothing from the reply body.
 */
package com.obnolio.dcop.response;

import org.json.JSONObject;

public final class BlankResponseB extends BaseResponse {
    @Override
    void parseBody(JSONObject obj) {
        // do nothing
    }

}
