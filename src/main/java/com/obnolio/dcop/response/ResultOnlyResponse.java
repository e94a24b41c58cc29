/*
 * Reads only the "result" string of a JSON reply into resultCode. A missing key or malformed body
 * throws JSONException, which is printed and leaves resultCode unchanged.
 */
package com.obnolio.dcop.response;

import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.request.ResponseHandler;

public final class ResultOnlyResponse extends ResponseHandler {
    private String resultCode;

    @Override
    public void onResult(String result) {
        try {
            JSONObject resultJson = new JSONObject(result);
            this.resultCode = resultJson.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param resultCode the resultCode to set
     */
    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
