package com.obnolio.dcop.response;

import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.request.ResponseHandler;

public final class ResultCodeResponse extends ResponseHandler {
    private String result;

    @Override
    public void onResult(String value) {
        try {
            JSONObject resultJson = new JSONObject(value);
            // Without a "result" key, result stays null.
            if (resultJson.has("result")) {
                this.result = resultJson.getString("result");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param result the result to set
     */
    public void setResultCode(String result) {
        this.result = result;
    }

    /**
     * @return the result
     */
    public String getResultCode() {
        return result;
    }

    public boolean isSuccess() {
        // Returns false when result is null, for example if no "result" key was received.
        // Throws NumberFormatException when result is non-numeric.
        if (result == null) {
            return false;
        }
        return 200 == Integer.parseInt(result);
    }
}
