/*
 * Turns a JSON reply into a result code and, only when that code is "200", a list of NetConfig
 * entries built from the "ads" array, one per element. isSuccess reads what onResult stored, so it
 * reports true only after a "200" parse that produced at least one entry. JSON errors are printed
 * and swallowed, keeping whatever was parsed so far.
 */
package com.obnolio.dcop.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.model.NetConfig;
import com.obnolio.dcop.request.ResponseHandler;
import com.obnolio.dcop.util.StringUtil;

/**
 * 广告列表返回值解析类
 */
public final class AdListResponse extends ResponseHandler {
    private String resultCode;
    private List<NetConfig> ads;

    /**
     * @param resultCode the resultCode to set
     */
    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * @return the ads
     */
    public List<NetConfig> getAds() {
        return ads;
    }

    /**
     * @param ads the ads to set
     */
    public void setAds(List<NetConfig> ads) {
        this.ads = ads;
    }

    @Override
    public void onResult(String result) {
        try {
            JSONObject resultJson = new JSONObject(result);
            if (resultJson.has("result")) {
                // An absent "result" key leaves resultCode null, so the ad list below is not read.
                this.resultCode = resultJson.getString("result") == null ? "" : resultJson.getString("result");
            }
            if ("200".equals(resultCode)) {
                if (resultJson.has("ads")) {
                    // The list is created before the array is read, so a "200" reply with an empty
                    // "ads" array yields an empty, non-null list, which isSuccess still rejects.
                    ads = new ArrayList<NetConfig>();
                    JSONArray adsArray = resultJson.getJSONArray("ads");
                    if (adsArray != null && adsArray.length() > 0) {
                        for (int i = 0; i < adsArray.length(); i++) {
                            // Casting an element that is not an object throws ClassCastException,
                            // which this catch does not handle.
                            JSONObject adJson = (JSONObject) adsArray.get(i);
                            NetConfig ad = new NetConfig();
                            ad.setToken(adJson.getString("weburl") == null ? "" : adJson.getString("weburl"));
                            ad.setBaseUrl(adJson.getString("imgurl") == null ? "" : adJson.getString("imgurl"));
                            // For "timeout", -1 is replaced by 5 * 1000 = 5000, and any other
                            // value, e.g. 3000, is stored as is. For the two tag keys, -1 becomes
                            // 0. Absent keys leave the NetConfig defaults untouched.
                            if (adJson.has("timeout")) ad.setTimeoutMs(-1 == adJson.getInt("timeout") ? 5 * 1000 : adJson.getInt("timeout"));
                            if (adJson.has("closebtntag")) ad.setRetries(-1 == adJson.getInt("closebtntag") ? 0 : adJson.getInt("closebtntag"));
                            if (adJson.has("showbtntag")) ad.setLevel(-1 == adJson.getInt("showbtntag") ? 0 : adJson.getInt("showbtntag"));
                            ads.add(ad);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean isSuccess() {
        // True only for code "200" with a non-empty list, so a "200" reply without ads counts as
        // failure.
        return StringUtil.isNotBlank(resultCode) && resultCode.equals("200") && ads != null && ads.size() > 0;
    }
}
