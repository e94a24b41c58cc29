/*
 * Fills a ProfileDetail from a user profile response, reusing its setters as slots. It reads the
 * plain string and integer fields first, then the province, city and district objects, then the
 * hobby and career arrays as child items and labels. Each child is built with the ProfileDetail it
 * belongs to. Parsing stops at the first JSONException and leaves profile partly filled.
 */
package com.obnolio.dcop.response;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.model.DetailLabel;
import com.obnolio.dcop.model.DetailPhoto;
import com.obnolio.dcop.model.ProfileDetail;

/**
 * 用户资料响应类
 */
public final class UserProfileResponse extends BaseResponse {

    private ProfileDetail profile;

    @Override
    final void parseBody(JSONObject body) {
        try {
            // A new ProfileDetail is made per parse, so values from an earlier parse never carry
            // over.
            profile = new ProfileDetail();
            if (body.has("avatarurl")) {
                // Mapping: avatarurl to name, nickname to avatar, name to summary, gender to
                // address, birthday to phone, constellaction to count and maritalstatus to total.
                profile.setName(body.getString("avatarurl"));
            }
            if (body.has("nickname")) {
                profile.setAvatar(body.getString("nickname"));
            }
            if (body.has("name")) {
                profile.setSummary(body.getString("name"));
            }
            if (body.has("gender")) {
                profile.setAddress(body.getString("gender"));
            }
            if (body.has("birthday")) {
                profile.setPhone(body.getString("birthday"));
            }
            if (body.has("constellaction")) {
                profile.setCount(body.getInt("constellaction"));
            }
            if (body.has("province")) {
                // province must be a JSON object; a plain string here throws, and city, district
                // and both arrays are then skipped.
                JSONObject province = body.getJSONObject("province");
                if (province.has("name")) {
                    // The province name and id go to tag and level. The city's go to note and
                    // status, and the district's to remark and priority.
                    profile.setTag(province.getString("name"));
                }
                if (province.has("id")) {
                    profile.setLevel(province.getInt("id"));
                }
            }
            if (body.has("city")) {
                JSONObject city = body.getJSONObject("city");
                if (city.has("name")) {
                    profile.setNote(city.getString("name"));
                }
                if (city.has("id")) {
                    profile.setStatus(city.getInt("id"));
                }
            }
            if (body.has("district")) {
                JSONObject district = body.getJSONObject("district");
                if (district.has("name")) {
                    profile.setRemark(district.getString("name"));
                }
                if (district.has("id")) {
                    profile.setPriority(district.getInt("id"));
                }
            }
            if (body.has("maritalstatus")) {
                profile.setTotal(body.getInt("maritalstatus"));
            }
            if (body.has("hobby")) {
                // An empty hobby array leaves items unset, since setItems runs only inside the
                // length check.
                List<DetailPhoto> items = new ArrayList<>();
                JSONArray photoArr = body.getJSONArray("hobby");
                if (photoArr != null && photoArr.length() > 0) {
                    for (int i = 0; i < photoArr.length(); i++) {
                        DetailPhoto item = new DetailPhoto(Objects.requireNonNull(profile));
                        JSONObject photo = photoArr.getJSONObject(i);
                        // Every hobby entry needs both name and value: name becomes the photo url
                        // and value its order. A missing one throws, and the whole list is
                        // dropped.
                        item.url = photo.getString("name");
                        item.order = photo.getInt("value");
                        items.add(item);
                    }
                    profile.setItems(items);
                }
            }
            if (body.has("career")) {
                List<DetailLabel> labels = new ArrayList<>();
                JSONArray carrerArr = body.getJSONArray("career");
                if (carrerArr != null && carrerArr.length() > 0) {
                    for (int i = 0; i < carrerArr.length(); i++) {
                        DetailLabel label = new DetailLabel(Objects.requireNonNull(profile));
                        JSONObject lab = carrerArr.getJSONObject(i);
                        // Career entries follow the same rule, with name as the label text and
                        // value as its weight.
                        label.label = lab.getString("name");
                        label.weight = lab.getInt("value");
                        labels.add(label);
                    }
                    profile.setLabels(labels);
                }
            }
        } catch (JSONException e) {
            log.error(e.getMessage());
            e.printStackTrace();
        }
    }

    public final ProfileDetail getProfile() {
        return profile;
    }

    public final void setProfile(ProfileDetail profile) {
        this.profile = profile;
    }
}
