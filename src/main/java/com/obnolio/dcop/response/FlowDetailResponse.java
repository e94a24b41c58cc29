/*
 * Parses a detail-list reply. It stores the result code, an optional count and one Attachment per
 * element of "detaillist". onResult fills the fields, and getDetails and isSuccess read them
 * afterwards. A JSON error is printed and leaves the entries parsed so far in place.
 */
package com.obnolio.dcop.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.model.Attachment;
import com.obnolio.dcop.request.ResponseHandler;
import com.obnolio.dcop.util.JsonUtil;
import com.obnolio.dcop.util.StringUtil;

public final class FlowDetailResponse extends ResponseHandler {
    private String resultCode;
    private List<Attachment> details;
    private int count;

    @Override
    public void onResult(String result) {
        try {
            JSONObject resultJson = new JSONObject(result);
            this.resultCode = resultJson.getString("result");
            if (resultJson.has("count")) {
                // When the key is absent, count keeps its previous value, which is 0 by default.
                this.count = resultJson.getInt("count");
            }
            if (resultJson.has("detaillist")) {
                JSONArray detailList = resultJson.getJSONArray("detaillist");
                if (detailList != null && detailList.length() > 0) {
                    // The list is created only for a non-empty array, so getDetails returns null
                    // both when "detaillist" is missing and when it is empty.
                    details = new ArrayList<Attachment>();
                    for (int i = 0; i < detailList.length(); i++) {
                        JSONObject detailJson = (JSONObject) detailList.get(i);
                        Attachment detail = new Attachment();
                        // Long.parseLong throws NumberFormatException for a non-numeric "flow"
                        // value such as "1.5". That exception is not caught here and aborts the
                        // whole parse.
                        detail.setSize(Long.parseLong(JsonUtil.getStr(detailJson, "flow"))); // 流量
                        detail.setKind(JsonUtil.getInt(detailJson, "validdays", 0)); // 有效天数
                        // "validdays" goes to kind with 0 as the fallback argument, and
                        // "validdate" goes to name.
                        detail.setName(JsonUtil.getStr(detailJson, "validdate")); // 有效日期
                        details.add(detail);
                    }
                }
            }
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

    public void markAsDetailed() {
        // Overwrites count with the fixed value 2, replacing any parsed count.
        this.count = 2;
    }

    /**
     * @return the details
     */
    public List<Attachment> getDetails() {
        return details;
    }

    /**
     * @param details the details to set
     */
    public void setDetails(List<Attachment> details) {
        this.details = details;
    }

    public boolean isSuccess() {
        // Text comparison against "200"; a null or blank code gives false.
        return StringUtil.isNotBlank(resultCode) && resultCode.equals("200");
    }
}
