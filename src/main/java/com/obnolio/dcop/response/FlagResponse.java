/*
 * Reads an optional result code and an optional integer flag from the response string. hasFlag
 * records whether the flag key was present at all.
 */
package com.obnolio.dcop.response;

import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.request.ResponseHandler;
import com.obnolio.dcop.util.JsonUtil;

public final class FlagResponse extends ResponseHandler {
    private String result;

    private int flag;

    private boolean hasFlag;

    @Override
    public final void onResult(String body) {
        try {
            JSONObject obj = new JSONObject(body);
            if (obj.has("result")) {
                result = JsonUtil.getStr(obj, "result");
            }
            if (obj.has("flag")) {
                hasFlag = true;
                // flag stays 0 when the key is absent, so only hasFlag tells a sent 0 from a
                // missing flag.
                flag = JsonUtil.getInt(obj, "flag", 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void setResult(String result) {
        this.result = result;
    }

    public final boolean hasFlag() {
        return hasFlag;
    }

    public final int getFlag() {
        return flag;
    }

    public final void clearFlag() {
        // Only the value is reset, and hasFlag stays true.
        this.flag = 0;
    }

    public final boolean isSuccess() {
        // Reports false when no result was received.
        return result != null && 200 == Integer.parseInt(result);
    }
}
