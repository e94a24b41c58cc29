/*
 * Reads the "advicelist" array of an already parsed body into a list of message strings.
 * getProtocolType reports success when getUrl() holds the text "200".
 */
package com.obnolio.dcop.response;

import com.logging.lib.core.Logger2;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.util.StringUtil;

/**
 * 建议信息列表返回值解析类
 */
public final class AdviceListResponse extends BaseResponse {
    private List<String> adviceList;

    @Override
    void parseBody(JSONObject obj) {
        try {
            // A fresh list is made on each call, so a body without "advicelist" gives an empty
            // list rather than null, and repeated parses never accumulate.
            adviceList = new ArrayList<String>();
            if (obj.has("advicelist")) {
                JSONArray array = obj.getJSONArray("advicelist");
                int len = array.length();
                for (int i = 0; i < len; i++) {
                    JSONObject advice = array.getJSONObject(i);
                    // Each element must be an object with a "message" string. A failure stops the
                    // loop but keeps the messages already added.
                    adviceList.add(advice.getString("message"));
                }
            }
        } catch (JSONException e) {
            Logger2.log(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * @return the adviceList
     */
    public List<String> getAdviceList() {
        return adviceList;
    }

    /**
     * @param adviceList the adviceList to set
     */
    public void setAdviceList(List<String> adviceList) {
        this.adviceList = adviceList;
    }

    @Override
    public boolean getProtocolType() {
        // A null or blank getUrl() value gives false before equals is reached.
        return StringUtil.isNotBlank(getUrl()) && getUrl().equals("200");
    }
}
