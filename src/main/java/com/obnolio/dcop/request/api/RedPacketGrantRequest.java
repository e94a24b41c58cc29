/*
 * Builds the grant_red_packet JSON from the packet count, flow amount, message, verification code,
 * type and pay password given to the constructor. getRequestJson logs the body and returns it with
 * the pay password encrypted.
 */
package com.obnolio.dcop.request.api;

import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.request.BaseRequest;
import com.obnolio.framework.utils.AesCrypto;

public final class RedPacketGrantRequest extends BaseRequest {
    private String action = "grant_red_packet";

    // 红包个数
    private int redCount;

    // 流量数量
    private int flowCount;

    // 祝福语
    private String message;

    // 红包验证码
    private String redBagVerify;

    // 类型
    private int type;

    // 支付密码
    private String payPassword;

    public RedPacketGrantRequest(int redCount, int flowCount, String message, String redBagVerify, int type, String payPassword) {
        this.redCount = redCount;
        this.flowCount = flowCount;
        this.message = message;
        this.redBagVerify = redBagVerify;
        this.type = type;
        this.payPassword = payPassword;
    }

    @Override
    public final String getTag() {
        return action;
    }

    @Override
    public final String getRequestJson() {
        JSONObject json = new JSONObject();
        // 日志中不输出支付密码
        String loggedJson = null;
        try {
            json.put("redcount", redCount);
            json.put("flowcount", flowCount);
            json.put("message", message);
            json.put("type", type);
            json.put("redbagverify", redBagVerify);
            // The logged string is taken here, before paypwd is added, and that order is what
            // keeps the password out of the log line below. Moving this line after the next put
            // would log the encrypted password.
            loggedJson = json.toString();
            json.put("paypwd", AesCrypto.encrypt(payPassword));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a put throws before the snapshot is taken, loggedJson is still null and the log shows
        // "null".
        log.info("发放红包给朋友：" + loggedJson);
        return json.toString();
    }

    @Override
    protected final int getProtocolType() {
        return 1;
    }
}
