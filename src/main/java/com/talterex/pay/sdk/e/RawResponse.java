/*
 * Holds one HTTP reply's status, body bytes and headers, keeping one value per header name, as
 * HttpExecutor builds it.
 */
package com.talterex.pay.sdk.e;

import java.util.Map;

public final class RawResponse {
    public final int statusCode;
    public final byte[] body;
    public final Map<String, String> headers;

    public RawResponse(int statusCode, byte[] body, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.body = body;
        this.headers = headers;
    }
}
