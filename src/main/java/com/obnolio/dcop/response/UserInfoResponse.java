/*
 * Reads a result code and, only when it equals 200, a set of user fields into a SettingsInfo,
 * decrypting the mobile value with AesCrypto. The fields reuse SettingsInfo setters as slots, so
 * callers read them back through the matching getters.
 */
package com.obnolio.dcop.response;

import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.model.SettingsInfo;
import com.obnolio.dcop.request.ResponseHandler;
import com.obnolio.framework.utils.AesCrypto;

public final class UserInfoResponse extends ResponseHandler {
    private String result;

    private SettingsInfo info = null;

    @Override
    public final void onResult(String body) {
        try {
            JSONObject obj = new JSONObject(body);
            result = obj.getString("result");
            // The code is parsed as an integer, so "0200" also passes, and a non-numeric result
            // throws NumberFormatException. Any other code leaves info unset, which is null on a
            // fresh object.
            if (200 == Integer.parseInt(result)) {
                info = new SettingsInfo();
                if (obj.has("time")) {
                    // Mapping: time to name, amount to createTime as an int, name to nickname,
                    // nickname to signature, realname to location, validdate to company, message
                    // to school and remarks to hobby.
                    info.setName(obj.getString("time"));
                }
                if (obj.has("amount")) {
                    info.setCreateTime(Integer.parseInt(obj.getString("amount")));
                }
                if (obj.has("name")) {
                    info.setNickname(obj.getString("name"));
                }
                if (obj.has("mobile")) {
                    // mobile is passed through AesCrypto.decrypt, and the result is stored as the
                    // avatar.
                    info.setAvatar(AesCrypto.decrypt(obj.getString("mobile")));
                }
                if (obj.has("nickname")) {
                    info.setSignature(obj.getString("nickname"));
                }
                if (obj.has("realname")) {
                    info.setLocation(obj.getString("realname"));
                }
                if (obj.has("validdate")) {
                    info.setCompany(obj.getString("validdate"));
                }
                if (obj.has("message")) {
                    info.setSchool(obj.getString("message"));
                }
                if (obj.has("remarks")) {
                    info.setHobby(obj.getString("remarks"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final SettingsInfo getInfo() {
        return info;
    }

    public final void setResult(String result) {
        this.result = result;
    }

    public final void setInfo(SettingsInfo info) {
        this.info = info;
    }

    public final boolean isSuccess() {
        // Returns false if onResult never set a result.
        return result != null && 200 == Integer.parseInt(result);
    }
}
