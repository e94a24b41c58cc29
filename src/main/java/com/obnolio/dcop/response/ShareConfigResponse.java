/*
 * Copies share settings from the body into one ContactDetail, key by key, and exposes it through
 * getShareConfig. Each parseBody call makes a new object. Absent keys therefore leave the matching
 * properties at their defaults rather than carrying over earlier values.
 */
package com.obnolio.dcop.response;

import com.logging.lib.core.Logger2;
import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.model.ContactDetail;

/**
 * 分享内容返回值解析类
 */
public final class ShareConfigResponse extends BaseResponse {
    private ContactDetail shareConfig;

    @Override
    void parseBody(JSONObject obj) {
        try {
            shareConfig = new ContactDetail();
            if (obj.has("wechattofriendurl")) {
                // Keys go to setters in fixed pairs: "wechattofriendurl" and "wechattomomentsurl"
                // to name and phone, and "fetiontofriendurl" and "fetiontomomentsurl" to email and
                // address. "sharetitle" and "sharemessage" go to company and position,
                // "shareimageurl" to website, "smscontent" to fax and "errormsg" to remark.
                shareConfig.setName(obj.getString("wechattofriendurl"));
            }
            if (obj.has("wechattomomentsurl")) {
                shareConfig.setPhone(obj.getString("wechattomomentsurl"));
            }
            if (obj.has("fetiontofriendurl")) {
                shareConfig.setEmail(obj.getString("fetiontofriendurl"));
            }
            if (obj.has("fetiontomomentsurl")) {
                shareConfig.setAddress(obj.getString("fetiontomomentsurl"));
            }
            if (obj.has("sharetitle")) {
                shareConfig.setCompany(obj.getString("sharetitle"));
            }
            if (obj.has("sharemessage")) {
                shareConfig.setPosition(obj.getString("sharemessage"));
            }
            if (obj.has("shareimageurl")) {
                shareConfig.setWebsite(obj.getString("shareimageurl"));
            }
            if (obj.has("smscontent")) {
                shareConfig.setFax(obj.getString("smscontent"));
            }
            if (obj.has("errormsg")) {
                shareConfig.setRemark(obj.getString("errormsg"));
            }
        } catch (JSONException e) {
            // A JSONException skips the remaining keys, but shareConfig keeps the properties
            // already set.
            Logger2.log(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * @param shareConfig the shareConfig to set
     */
    public void setShareConfig(ContactDetail shareConfig) {
        this.shareConfig = shareConfig;
    }

    /**
     * @return the shareConfig
     */
    public ContactDetail getShareConfig() {
        return shareConfig;
    }
}
