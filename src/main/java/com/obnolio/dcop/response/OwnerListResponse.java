/*
 * Reads the "ownerlist" array of the body into MemberInfo objects, one per element and in array
 * order. Each absent key is replaced by an empty string or 0. The mobile value is decrypted with
 * AesCrypto before it is stored.
 */
package com.obnolio.dcop.response;

import com.logging.lib.core.Logger2;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.model.MemberInfo;
import com.obnolio.framework.utils.AesCrypto;

/**
 * 持卡人列表返回值解析类
 */
public final class OwnerListResponse extends BaseResponse {
    private List<MemberInfo> owners;

    @Override
    void parseBody(JSONObject obj) {
        try {
            // A new list per call means an absent or empty array yields an empty list, not null.
            owners = new ArrayList<MemberInfo>();
            if (obj.has("ownerlist")) {
                JSONArray array = obj.getJSONArray("ownerlist");
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        MemberInfo m = new MemberInfo();
                        JSONObject ownerJson = array.getJSONObject(i);
                        // Keys map to setters by position: "avatar" to name, "nickname" to phone,
                        // "realname" to email, "mobile" to address and "time" to remark.
                        m.setName(ownerJson.has("avatar") ? ownerJson.getString("avatar") : "");
                        m.setPhone(ownerJson.has("nickname") ? ownerJson.getString("nickname") : "");
                        m.setEmail(ownerJson.has("realname") ? ownerJson.getString("realname") : "");
                        // Only the "mobile" value passes through AesCrypto.decrypt; the other
                        // strings are stored as received.
                        m.setAddress(ownerJson.has("mobile") ? AesCrypto.decrypt(ownerJson.getString("mobile")) : "");
                        m.setRemark(ownerJson.has("time") ? ownerJson.getString("time") : "");
                        // A missing "amount" stores 0L as the user id. getLong also accepts a
                        // numeric string such as "30".
                        m.setUserId(Long.valueOf(ownerJson.has("amount") ? ownerJson.getLong("amount") : 0L));
                        owners.add(m);
                    }
                }
            }
        } catch (JSONException e) {
            // A bad element stops the loop, but members already added stay in the list.
            Logger2.log(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * @return the owners
     */
    public List<MemberInfo> getOwners() {
        return owners;
    }

    /**
     * @param owners the owners to set
     */
    public void setOwners(List<MemberInfo> owners) {
        this.owners = owners;
    }
}
