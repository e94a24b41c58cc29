/*
 * Reads only the result code from the response string. getString throws when result is missing,
 * and the earlier value is kept.
 */
package com.obnolio.dcop.response;

import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.request.ResponseHandler;

public final class ResultResponse extends ResponseHandler {
    private String result;

    @Override
    public final void onResult(String body) {
        try {
            JSONObject obj = new JSONObject(body);
            result = obj.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void setResult(String code) {
        this.result = code;
    }

    public final String getResult() {
        return result;
    }

    public final boolean isSuccess() {
        // equals is called on the literal, so a null result gives false instead of throwing.
        return "200".equals(result);
    }
}
