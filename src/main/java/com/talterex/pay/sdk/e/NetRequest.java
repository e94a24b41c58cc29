/*
 * Base for requests. It holds a URL, a fixed method code and optional headers, and defaults to no
 * body and a form-encoded content type. Subclasses turn a RawResponse into a Result through
 * parseResponse.
 */
package com.talterex.pay.sdk.e;

import java.util.Collections;
import java.util.Map;

/** 网络请求对象 **/
public abstract class NetRequest<T> {

    private final int method;
    private final String url;
    private Map<String, String> headers;

    public NetRequest(String url) {
        this.method = 1;
        this.url = url;
    }

    public final String getUrl() {
        return url;
    }

    public final int getMethod() {
        return method;
    }

    public final Map<String, String> getHeaders() {
        // Unset headers read as an empty immutable map, so callers never get null.
        return headers == null ? Collections.<String, String>emptyMap() : headers;
    }

    public final void setHeaders(Map<String,String> headers) {
        // The map is stored by reference, so later changes by the caller show through.
        this.headers = headers;
    }

    public byte[] getBody() {
        return null;
    }

    public String getContentType() {
        return "application/x-www-form-urlencoded; charset=" + "UTF-8";
    }

    abstract Result<T> parseResponse(RawResponse response);
}
