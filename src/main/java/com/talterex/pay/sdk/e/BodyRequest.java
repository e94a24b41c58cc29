/*
 * Request whose optional string body is sent as UTF-8 JSON. The body may be given at construction
 * or later through setBody, before sending.
 */
package com.talterex.pay.sdk.e;

import java.io.UnsupportedEncodingException;

public abstract class BodyRequest<T> extends NetRequest<T> {

    private static final String contentType = String.format("application/json; charset=%s", "utf-8");

    private String body;

    public BodyRequest(String url, String body) {
        super(url);
        this.body = body;
    }

    public BodyRequest(String url) {
        super(url);
    }

    @Override
    public final String getContentType() {
        return contentType;
    }

    @Override
    public final byte[] getBody() {
        byte[] result = null;
        try {
            // A null body yields null bytes, meaning no payload. UTF-8 is a required charset, so
            // the catch is not expected to run.
            result = (body == null) ? null : body.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        return result;
    }

    public final void setBody(String body) {
        this.body = body;
    }
}
