/*
 * Fills one ContentInfo from a user-detail body. The mobile number and the donated list are
 * decrypted with AesCrypto, and the other keys are stored as received. Each parseBody call
 * replaces the object, so absent keys leave default properties.
 */
package com.obnolio.dcop.response;

import com.logging.lib.core.Logger2;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.model.ContentInfo;
import com.obnolio.dcop.util.StringUtil;
import com.obnolio.framework.utils.AesCrypto;

/**
 * 个人详情返回值解析类
 */
public final class UserInfoResponse2 extends BaseResponse {
    private ContentInfo userInfo;

    @Override
    void parseBody(JSONObject obj) {
        try {
            userInfo = new ContentInfo();
            if (obj.has("surplusflow")) {
                String surplus = obj.getString("surplusflow");
                // A blank "surplusflow" is read as "0", so "" stores 0L. A non-numeric value
                // throws NumberFormatException, which is not caught.
                userInfo.setPublishTime(Long.valueOf(Long.parseLong(StringUtil.isNotBlank(surplus) ? surplus : "0")));
            }
            if (obj.has("mobile")) {
                AesCrypto.decrypt(obj.getString("mobile"));
                // Keys map by position: decrypted "mobile" to title, "paytype" to author,
                // "nickname" to summary, "realname" to cover, "validdate" to link, "message" to
                // thumbnail and "remarks" to source.
                userInfo.setTitle(AesCrypto.decrypt(obj.getString("mobile")));
            }
            if (obj.has("paytype")) {
                userInfo.setAuthor(obj.getString("paytype"));
            }
            if (obj.has("nickname")) {
                userInfo.setSummary(obj.getString("nickname"));
            }
            if (obj.has("realname")) {
                userInfo.setCover(obj.getString("realname"));
            }
            if (obj.has("validdate")) {
                userInfo.setLink(obj.getString("validdate"));
            }
            if (obj.has("message")) {
                userInfo.setThumbnail(obj.getString("message"));
            }
            if (obj.has("remarks")) {
                userInfo.setSource(obj.getString("remarks"));
            }
            if (obj.has("donatedlist")) {
                String ex = obj.getString("donatedlist");
                if (StringUtil.isNotBlank(ex)) {
                    // The decrypted text is split on commas into a fixed-size list, e.g. "a,b"
                    // gives ["a","b"]. Adding to that list later throws
                    // UnsupportedOperationException. A blank value skips this step and leaves the
                    // tags unset.
                    userInfo.setTags(Arrays.asList(AesCrypto.decrypt(ex).split(",")));
                }
            }
        } catch (JSONException e) {
            // A JSONException skips the remaining keys, but userInfo keeps the values set so far.
            Logger2.log(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * @return the userInfo
     */
    public ContentInfo getUserInfo() {
        return userInfo;
    }

    /**
     * @param userInfo the userInfo to set
     */
    public void setUserInfo(ContentInfo userInfo) {
        this.userInfo = userInfo;
    }
}
