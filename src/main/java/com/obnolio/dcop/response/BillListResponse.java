/*
 * Turns the billlist array of a response into UserInfo objects, one per entry, reusing UserInfo's
 * fields to hold bill values. BaseResponse.onResult calls parseBody, and getBills returns the list
 * it built.
 */
package com.obnolio.dcop.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.model.UserInfo;
import com.obnolio.dcop.util.StringUtil;

/**
 * 账单列表响应类
 */
public final class BillListResponse extends BaseResponse {

    private List<UserInfo> bills;

    @Override
    final void parseBody(JSONObject body) {
        try {
            // A fresh list is made on every parse, so a body without billlist, or with an empty
            // array, gives an empty list rather than null. Before any parse, getBills returns
            // null.
            bills = new ArrayList<>();

            if (body.has("billlist")) {
                JSONArray billsArr = body.getJSONArray("billlist");
                if (billsArr != null && billsArr.length() > 0) {

                    for (int i = 0; i < billsArr.length(); i++) {
                        UserInfo bill = new UserInfo();
                        JSONObject info = billsArr.getJSONObject(i);
                        if (info.has("time")) {
                            // Field mapping: time goes to nickname, amount to userId, type to age,
                            // billtitle to avatarUrl and billid to city.
                            bill.setNickname(StringUtil.isNotBlank("time") ? info.getString("time") : "");
                        }
                        if (info.has("amount")) {
                            // amount must be a whole number in string form. "150" gives 150, while
                            // "1.5" throws NumberFormatException, which neither this catch nor
                            // onResult handles.
                            bill.setUserId(Long.valueOf(Long.parseLong(StringUtil.isNotBlank("amount") ? info.getString("amount") : "0")));
                        }
                        if (info.has("type")) {
                            bill.setAge(Integer.parseInt(StringUtil.isNotBlank("type") ? info.getString("type") : "0"));
                        }
                        if (info.has("billtitle")) {
                            bill.setAvatarUrl(StringUtil.isNotBlank("billtitle") ? info.getString("billtitle") : "");
                        }
                        if (info.has("billid")) {
                            bill.setCity(StringUtil.isNotBlank("billid") ? info.getString("billid") : "");
                        }
                        bills.add(bill);
                    }
                }
            }
        } catch (JSONException e) {
            // A JSONException partway through leaves bills holding the entries added before it.
            log.error(e.getMessage());
            e.printStackTrace();
        }
    }

    public final List<UserInfo> getBills() {
        return bills;
    }

    public final void setBills(List<UserInfo> bills) {
        this.bills = bills;
    }
}
