/*
 * Parses a JSON reply into a result code, an optional activity record, an optional bulletin record
 * and an optional error message, which are then read through the getters. onResult must run before
 * the getters return parsed data; until then every field stays null unless a setter filled it. A
 * malformed body throws JSONException inside onResult, where it is only printed. Fields set before
 * the failure keep their values, and later ones stay unset.
 */
package com.obnolio.dcop.response;

import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.model.ContactInfo;
import com.obnolio.dcop.model.ShareContent;
import com.obnolio.dcop.request.ResponseHandler;
import com.obnolio.dcop.util.JsonUtil;

public final class ActivityBulletinResponse extends ResponseHandler {
    private String resultCode;
    private ContactInfo activity;
    private ShareContent bulletin;
    private String errorMsg;

    @Override
    public void onResult(String result) {
        try {
            JSONObject resultJson = new JSONObject(result);
            // getString throws when "result" is absent, which ends parsing before the activity,
            // bulletin or error message are read.
            this.resultCode = resultJson.getString("result");
            if (resultJson.has("activity")) {
                // The activity object exists only when the key is present, so getActivity returns
                // null for replies without it. Each inner key is copied only if present, and keys
                // map to setters by position, e.g. "id" goes to setName, "weburl" to setPic and
                // "btntext" to setUrl.
                activity = new ContactInfo();
                JSONObject activityJson = resultJson.getJSONObject("activity");
                if (activityJson.has("id")) {
                    activity.setName(JsonUtil.getStr(activityJson, "id"));
                }
                if (activityJson.has("title")) {
                    activity.setTitle(JsonUtil.getStr(activityJson, "title"));
                }
                if (activityJson.has("content")) {
                    activity.setDesc(JsonUtil.getStr(activityJson, "content"));
                }
                if (activityJson.has("weburl")) {
                    activity.setPic(JsonUtil.getStr(activityJson, "weburl"));
                }
                if (activityJson.has("btntext")) {
                    activity.setUrl(JsonUtil.getStr(activityJson, "btntext"));
                }
            }
            if (resultJson.has("bulletin")) {
                // Same pattern for the bulletin: "id" feeds setTitle, "title" setContent,
                // "content" setLink and "btntext" setImageUrl. A reply without "bulletin" leaves
                // the field null.
                bulletin = new ShareContent();
                JSONObject bulletinJson = resultJson.getJSONObject("bulletin");
                if (bulletinJson.has("id")) {
                    bulletin.setTitle(JsonUtil.getStr(bulletinJson, "id"));
                }
                if (bulletinJson.has("title")) {
                    bulletin.setContent(JsonUtil.getStr(bulletinJson, "title"));
                }
                if (bulletinJson.has("content")) {
                    bulletin.setLink(JsonUtil.getStr(bulletinJson, "content"));
                }
                if (bulletinJson.has("btntext")) {
                    bulletin.setImageUrl(JsonUtil.getStr(bulletinJson, "btntext"));
                }
            }
            if (resultJson.has("errormsg")) {
                this.errorMsg = JsonUtil.getStr(resultJson, "errormsg");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param activity the activity to set
     */
    public void setActivity(ContactInfo activity) {
        this.activity = activity;
    }

    /**
     * @param bulletin the bulletin to set
     */
    public void setBulletin(ShareContent bulletin) {
        this.bulletin = bulletin;
    }

    public ContactInfo getActivity() {
        return activity;
    }

    /**
     * Returns the same bulletin object as getBulletin, not the activity.
     */
    public ShareContent getActivityInfo() {
        return bulletin;
    }

    public ShareContent getBulletin() {
        return bulletin;
    }

    public String getErrorMsg() {
        return errorMsg;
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

    /**
     * Two codes count as success, "200" and "999". Calling equals on the literal means a null
     * resultCode yields false instead of throwing.
     */
    public boolean isSuccess() {
        return "200".equals(resultCode) || "999".equals(resultCode);
    }
}
