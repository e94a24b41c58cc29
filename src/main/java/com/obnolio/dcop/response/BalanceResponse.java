/*
 * Parses a balance query reply. It reads the result code and, on code 200, stores two numeric
 * fields in a TimeRange, along with an optional error message. isSuccess and the getters expose
 * what onResult stored.
 */
package com.obnolio.dcop.response;

import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.model.TimeRange;
import com.obnolio.dcop.request.ResponseHandler;
import com.obnolio.dcop.util.StringUtil;

/**
 * 查询余额接口返回值解析类
 * 
 */
public final class BalanceResponse extends ResponseHandler {
    private String resultCode;
    private String errorMsg;
    private TimeRange balance = null;

    @Override
    public void onResult(String result) {
        try {
            JSONObject resultJson = new JSONObject(result);
            this.resultCode = resultJson.getString("result");
            // Integer.parseInt throws NumberFormatException for a non-numeric code. Only
            // JSONException is caught here, so that exception propagates out of onResult.
            if (200 == Integer.parseInt(resultCode)) {
                balance = new TimeRange();
                // "surplusflow" goes into startTime and "amount" into endTime. Both must be
                // numeric strings that fit a long, e.g. "1024" becomes 1024L.
                balance.setStartTime(Long.parseLong(resultJson.getString("surplusflow")));
                balance.setEndTime(Long.parseLong(resultJson.getString("amount")));
            }
            if (resultJson.has("errormsg")) {
                // A blank message is normalised to an empty string.
                this.errorMsg = StringUtil.isNotBlank(resultJson.getString("errormsg")) ? resultJson.getString("errormsg") : "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return the balance
     */
    public TimeRange getBalance() {
        return balance;
    }

    /**
     * @param balance the balance to set
     */
    public void setBalance(TimeRange balance) {
        this.balance = balance;
    }

    /**
     * @return the resultCode
     */
    public String getResultCode() {
        return resultCode;
    }

    /**
     * @param resultCode the resultCode to set
     */
    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public boolean isSuccess() {
        // Compares text, so "0200" fails here even though parseInt in onResult reads it as 200.
        return StringUtil.isNotBlank(resultCode) && resultCode.equals("200");
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
