/*
 * Keeps the session id and key sent back in a response; each is set only when its key is present
 * in the body.
 */
package com.obnolio.dcop.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拿到sesssion对象
 */
public final class SessionResponse extends BaseResponse {
    private String sessionId;

    private String key;

    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final String getRequestJson() {
        return getSessionId();
    }

    public final String getSessionId() {
        return sessionId;
    }

    @Override
    final void parseBody(JSONObject body) {
        try {
            if (body.has("sessionid")) {
                sessionId = body.getString("sessionid");
            }
            if (body.has("key")) {
                key = body.getString("key");
            }
        } catch (JSONException e) {
            log.error(e.getMessage());
            e.printStackTrace();
        }
    }
}
