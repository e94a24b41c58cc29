/*
 * Reads a required result code and a set of flow and sharing fields into a Profile, reusing the
 * Profile setters as slots for them. Callers read the values back through the matching Profile
 * getters, and the code through isSuccess or getResultCode.
 */
package com.obnolio.dcop.response;

import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.model.Profile;
import com.obnolio.dcop.request.ResponseHandler;
import com.obnolio.dcop.util.StringUtil;

public final class FlowInfoResponse extends ResponseHandler {
    private String result;

    private Profile info = null;

    @Override
    public final void onResult(String body) {
        try {
            JSONObject obj = new JSONObject(body);
            // getString throws when result is missing, so info is not replaced and keeps its
            // previous value, which is null on a fresh object.
            result = obj.getString("result");
            // The Profile is created before any field is read, so a response holding only a result
            // still yields an empty, non-null Profile.
            info = new Profile();
            if (obj.has("surplusflow")) {
                // surplusflow goes to memberNumber, nationalflow to lastLoginAt and localflow to
                // registeredAt, each through Long.parseLong. "1024" gives 1024, while "10.5"
                // throws NumberFormatException, which the JSONException catch does not take.
                info.setMemberNumber(Long.parseLong(obj.getString("surplusflow")));
            }
            if (obj.has("wechattofriendurl")) {
                // String mapping: wechattofriendurl to nickname, wechattomomentsurl to signature,
                // fetiontofriendurl to birthday, fetiontomomentsurl to location, sharetitle to
                // occupation, sharemessage to school, shareimageurl to hobby, smscontent to
                // avatarUrl and errormsg to email.
                info.setNickname(obj.getString("wechattofriendurl"));
            }
            if (obj.has("wechattomomentsurl")) {
                info.setSignature(obj.getString("wechattomomentsurl"));
            }
            if (obj.has("fetiontofriendurl")) {
                info.setBirthday(obj.getString("fetiontofriendurl"));
            }
            if (obj.has("fetiontomomentsurl")) {
                info.setLocation(obj.getString("fetiontomomentsurl"));
            }
            if (obj.has("sharetitle")) {
                info.setOccupation(obj.getString("sharetitle"));
            }
            if (obj.has("sharemessage")) {
                info.setSchool(obj.getString("sharemessage"));
            }
            if (obj.has("shareimageurl")) {
                info.setHobby(obj.getString("shareimageurl"));
            }
            if (obj.has("smscontent")) {
                info.setAvatarUrl(obj.getString("smscontent"));
            }
            if (obj.has("errormsg")) {
                info.setEmail(obj.getString("errormsg"));
            }
            if (obj.has("nationalflow")) {
                info.setLastLoginAt(Long.parseLong(obj.getString("nationalflow")));
            }
            if (obj.has("localflow")) {
                info.setRegisteredAt(Long.parseLong(obj.getString("localflow")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final Profile getInfo() {
        return info;
    }

    public final void setResult(String result) {
        this.result = result;
    }

    public final int getResultCode() {
        // Throws NumberFormatException when result is null or not an integer. "0200" parses to 200
        // here, yet it fails isSuccess, which compares strings.
        return Integer.parseInt(result);
    }

    public final void setInfo(Profile info) {
        this.info = info;
    }

    public final boolean isSuccess() {
        return StringUtil.isNotBlank(result) && result.equals("200");
    }
}
