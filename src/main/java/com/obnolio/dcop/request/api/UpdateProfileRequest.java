/*
 * Sends a full profile update over https through MapRequest. Eleven fields go into the body, and
 * hobbies become an array of {"name": ...} objects. A null string leaves its key out, while the
 * five int fields always appear, 0 included.
 */
package com.obnolio.dcop.request.api;

import com.obnolio.dcop.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改或者完善个人信息
 */
public final class UpdateProfileRequest extends MapRequest {
    private String actionName = "update_profile";

    private String nickname;
    private String name;
    private String gender;
    private String birth;
    private int constellation;
    private int province;
    private int city;
    private int district;
    private int maritalStatus;
    private String[] hobbies;
    private String career;

    /**
     * Four strings come first, then five ints in the order constellation, province, city,
     * district, marital status, so swapped ints still compile.
     */
    public UpdateProfileRequest(String nickname, String name, String gender,
                                String birth, int constellation, int province, int city,
                                int district, int maritalStatus, String[] hobbies, String career) {
        this.nickname = nickname;
        this.name = name;
        this.gender = gender;
        this.birth = birth;
        this.constellation = constellation;
        this.province = province;
        this.city = city;
        this.district = district;
        this.maritalStatus = maritalStatus;
        this.hobbies = hobbies;
        this.career = career;
    }

    @Override
    public final String getTag() {
        return actionName;
    }

    @Override
    final void fillParams() {
        params.put("nickname", nickname);
        params.put("name", name);
        params.put("gender", gender);
        params.put("birth", birth);
        // The key is the string constellaction, so it doesn't match the field name when reading a
        // logged key list.
        params.put("constellaction", constellation);
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        params.put("maritalstatus", maritalStatus);
        // buildHobbyArray never returns null, so hobby is sent on each call even with no hobbies.
        params.put("hobby", buildHobbyArray());
        params.put("career", career);
    }

    private JSONArray buildHobbyArray() {
        JSONArray jd = new JSONArray();
        if (hobbies == null || hobbies.length == 0) {
            // Null or empty input gives an empty array, not null, unlike the recipient and contact
            // lists, which are left out.
            return jd;
        }
        for (int i = 0; i < hobbies.length; i++) {
            JSONObject jo = new JSONObject();
            try {
                // Entries that fail StringUtil.isNotBlank are skipped rather than sent with an
                // empty name, so the array can be shorter than the input.
                if (StringUtil.isNotBlank(hobbies[i])) {
                    jo.put("name", hobbies[i]);
                    jd.put(jo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jd;
    }

    @Override
    protected final int getProtocolType() {
        return 1;
    }
}
