/*
 * Accepts any response body and keeps only the result code that BaseResponse reads.
 */
package com.obnolio.dcop.response;

import org.json.JSONObject;

/**
 * 空的响应类
 */
public final class EmptyResponse extends BaseResponse {
    @Override
    final void parseBody(JSONObject body) {

    }
}
