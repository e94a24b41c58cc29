/*
 * Collects the prefix strings from the mobilerules array into a list of rules.
 */
package com.obnolio.dcop.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户的匹配规则
 */
public final class MobileRulesResponse extends BaseResponse {
    // 规则数组
    private List<String> rules;

    @Override
    final void parseBody(JSONObject body) {
        try {

            if (body.has("mobilerules")) {
                JSONArray rulesArr = body.getJSONArray("mobilerules");
                if (rulesArr != null && rulesArr.length() > 0) {
                    // The list is created only for a non-empty array, so a missing or empty array
                    // leaves rules as before, which is null on a fresh object.
                    rules = new ArrayList<>();
                    for (int i = 0; i < rulesArr.length(); i++) {
                        JSONObject json = rulesArr.getJSONObject(i);
                        // Entries without prefix are skipped, so three entries of which one has a
                        // prefix give a one-element list.
                        if (json.has("prefix")) {
                            rules.add(json.getString("prefix"));
                        }
                    }
                }
            }
        } catch (JSONException e) {
            log.error(e.getMessage());
            e.printStackTrace();
        }
    }

    public final List<String> getRules() {
        return rules;
    }

    public final void setRules(List<String> rules) {
        this.rules = rules;
    }
}
