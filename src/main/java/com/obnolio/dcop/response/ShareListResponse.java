/*
 * Builds a list of OptionInfo share options from the "sharedata" array of the body. It writes each
 * option's public fields directly and exposes the list through getShareItems.
 */
package com.obnolio.dcop.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.model.OptionInfo;
import com.obnolio.dcop.util.JsonUtil;

/**
 * 分享选项返回值解析类
 */
public final class ShareListResponse extends BaseResponse {
    private List<OptionInfo> shareItems;

    @Override
    void parseBody(JSONObject jsonObject) {
        try {
            if (jsonObject.has("sharedata")) {
                // The list is created once and reused, so a second parseBody on the same instance
                // appends to the earlier options. A body without "sharedata" leaves getShareItems
                // null if nothing was parsed before.
                if (shareItems == null) shareItems = new ArrayList<OptionInfo>();
                JSONArray shareArray = jsonObject.getJSONArray("sharedata");
                if (shareArray.length() > 0) {
                    for (int i = 0; i < shareArray.length(); i++) {
                        OptionInfo optionInfo = new OptionInfo();
                        // Casting an element that is not an object throws ClassCastException,
                        // which is not caught here.
                        JSONObject shareData = (JSONObject) shareArray.get(i);
                        // Mapping: "type" goes to code with 0 as the fallback argument, "title" to
                        // name, "message" to icon, "weburl" to link and "shareimgurl" to desc.
                        optionInfo.code = JsonUtil.getInt(shareData, "type", 0);
                        optionInfo.name = JsonUtil.getStr(shareData, "title");
                        optionInfo.icon = JsonUtil.getStr(shareData, "message");
                        optionInfo.link = JsonUtil.getStr(shareData, "weburl");
                        optionInfo.desc = JsonUtil.getStr(shareData, "shareimgurl");
                        shareItems.add(optionInfo);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return the shareItems
     */
    public List<OptionInfo> getShareItems() {
        return shareItems;
    }

    /**
     * @param shareItems the shareItems to set
     */
    public void setShareItems(List<OptionInfo> shareItems) {
        this.shareItems = shareItems;
    }
}
