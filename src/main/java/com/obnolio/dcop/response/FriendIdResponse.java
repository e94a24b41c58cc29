/*
 * Reads the friend id from a response. fid stays 0 when the body has no fid key or is never
 * parsed.
 */
package com.obnolio.dcop.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 朋友fid
 */
public final class FriendIdResponse extends BaseResponse {
    // 朋友id
    private int fid;

    @Override
    final void parseBody(JSONObject body) {
        try {
            if (body.has("fid")) {
                fid = body.getInt("fid");
            }
        } catch (JSONException e) {
            log.error(e.getMessage());
            e.printStackTrace();
        }
    }

    public final int getFid() {
        return fid;
    }
}
