/*
 * Requests provinces, cities or districts for a region code. getRequestJson wraps the code in a
 * one-key JSON object, logs it and returns it.
 */
package com.obnolio.dcop.request.api;

import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.request.BaseRequest;

public final class RegionListRequest extends BaseRequest {
    private String action = "province_city_district";

    private String code;

    public RegionListRequest(String code) {
        this.code = code;
    }

    @Override
    public final String getTag() {
        return action;
    }

    @Override
    public final String getRequestJson() {
        JSONObject json = new JSONObject();
        try {
            // A null code is dropped by put, so the body becomes {}.
            json.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        log.info("获取省，市，区请求：" + json.toString());
        return json.toString();
    }

    @Override
    protected final int getProtocolType() {
        return 0;
    }
}
