/*
 * Parses a lottery reply into a result code, a numeric type, an optional prize pair, a greeting,
 * comments and an error message. Every field is read only when the top-level "result" key exists.
 * Otherwise the reply is ignored and all fields keep their earlier values. markAsWon sets type
 * afterwards, and isSuccess checks only the result code.
 */
package com.obnolio.dcop.response;

import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.model.KeyValue;
import com.obnolio.dcop.request.ResponseHandler;
import com.obnolio.dcop.util.JsonUtil;

/**
 * 抽奖返回值解析类
 */
public final class LotteryResponse extends ResponseHandler {
    private String resultCode;
    private int type;
    private KeyValue prize;
    private String greeting;
    private String comments;
    private String errorMsg;

    @Override
    public void onResult(String result) {
        try {
            JSONObject resultJson = new JSONObject(result);
            if (resultJson.has("result")) {
                if (resultJson.has("result")) {
                    this.resultCode = resultJson.getString("result");
                }
                if (resultJson.has("type")) {
                    // type is passed 0 as the fallback argument and otherwise keeps 0, its
                    // default, when the key is absent.
                    this.type = JsonUtil.getInt(resultJson, "type", 0);
                }
                if (resultJson.has("win")) {
                    // A prize exists only when a "win" object arrives. Its "count" becomes the key
                    // and "unit" the value, e.g. {"count":"10","unit":"pts"} gives key "10" and
                    // value "pts".
                    prize = new KeyValue();
                    JSONObject prizeJson = resultJson.getJSONObject("win");
                    if (prizeJson.has("count")) {
                        prize.setKey(JsonUtil.getStr(prizeJson, "count"));
                    }
                    if (prizeJson.has("unit")) {
                        prize.setValue(JsonUtil.getStr(prizeJson, "unit"));
                    }
                }
                if (resultJson.has("greeting")) {
                    this.greeting = JsonUtil.getStr(resultJson, "greeting");
                }
                if (resultJson.has("comments")) {
                    this.comments = JsonUtil.getStr(resultJson, "comments");
                }
                if (resultJson.has("errormsg")) {
                    this.errorMsg = JsonUtil.getStr(resultJson, "errormsg");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param result the resultCode to set
     */
    public void setResultCode(String result) {
        this.resultCode = result;
    }

    /**
     * @return the type
     */
    public int getType() {
        return type;
    }

    public void markAsWon() {
        // Forces type to 1 whatever value was parsed.
        this.type = 1;
    }

    /**
     * @return the prize
     */
    public KeyValue getPrize() {
        return prize;
    }

    /**
     * @param prize the prize to set
     */
    public void setPrize(KeyValue prize) {
        this.prize = prize;
    }

    /**
     * @return the greeting
     */
    public String getGreeting() {
        return greeting;
    }

    /**
     * @param greeting the greeting to set
     */
    public void setGreeting(String greeting) {
        this.greeting = greeting;
    }

    /**
     * @return the comments
     */
    public String getComments() {
        return comments;
    }

    /**
     * @param comments the comments to set
     */
    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean isSuccess() {
        // Only the exact string "200" counts; a null code gives false without throwing.
        return "200".equals(resultCode);
    }
}
