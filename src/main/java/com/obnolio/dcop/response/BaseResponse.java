/*
 * Parses a JSON response once for all subclasses. onResult turns the string into a JSONObject,
 * keeps its result code, then hands the object to the subclass's parseBody. isSuccess and the
 * getters below expose that code.
 */
package com.obnolio.dcop.response;

import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.request.ResponseHandler;
import com.obnolio.dcop.util.StringUtil;

/**
 * 基础响应类，具体类继承该类即可
 */
public abstract class BaseResponse extends ResponseHandler {

    private String result;

    private JSONObject body;

    public final void setResult(String result) {
        this.result = result;
    }

    @Override
    public final void onResult(String jsonString) {
        try {
            // A null or empty string is only logged, and body, result and the subclass fields keep
            // whatever they held before.
            if (jsonString != null && jsonString.length() > 0) {
                body = new JSONObject(jsonString);
                // result is overwritten only when the key is present, so an earlier value from
                // setResult or a previous call survives otherwise. parseBody still runs in that
                // case.
                if (body.has("result")) {
                    result = body.getString("result");
                }
                parseBody(body);
            } else {
                log.info("response body is null or empty");
            }
        } catch (JSONException e) {
            log.error(e.getMessage());
            e.printStackTrace();
        }
    }

    public final String getResult() {
        return result;
    }

    public boolean isSuccess() {
        return StringUtil.isNotBlank(result) && result.equals("200");
    }

    // The screens read the result and the success test under these names too.
    public boolean getProtocolType() {
        return isSuccess();
    }

    public final String getUrl() {
        return result;
    }

    public final String getCode() {
        return result;
    }

    public final String getResultCode() {
        return result;
    }

    public final String getErrorCode() {
        return result;
    }

    /**
     * The method is package-private, so only classes in this package can implement it. Exceptions
     * other than JSONException thrown from it escape onResult.
     */
    abstract void parseBody(JSONObject body);
}
