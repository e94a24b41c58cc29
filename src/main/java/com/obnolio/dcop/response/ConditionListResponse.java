/*
 * Reads a result code and a condition array straight from the response string, without
 * BaseResponse, and turns each array entry into a NamedCount. isSuccess applies the same exact
 * "200" string test as BaseResponse.
 */
package com.obnolio.dcop.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.model.NamedCount;
import com.obnolio.dcop.request.ResponseHandler;
import com.obnolio.dcop.util.JsonUtil;
import com.obnolio.dcop.util.StringUtil;

public final class ConditionListResponse extends ResponseHandler {
    private String result;

    private List<NamedCount> conditions;

    @Override
    public final void onResult(String body) {
        try {
            JSONObject obj = new JSONObject(body);
            // getString throws when result is missing, so the condition array is then not read and
            // conditions keeps its earlier value.
            result = obj.getString("result");
            if (obj.has("condition")) {
                // The list exists only when the condition key is present, so getConditions
                // otherwise stays null. An empty array gives an empty list.
                conditions = new ArrayList<>();
                JSONArray conArr = obj.getJSONArray("condition");
                if (conArr != null && conArr.length() > 0) {
                    for (int i = 0; i < conArr.length(); i++) {
                        NamedCount cast = new NamedCount();
                        // Each entry must be a JSON object; any other element throws
                        // ClassCastException, which the JSONException catch does not take.
                        JSONObject con = (JSONObject) conArr.get(i);
                        // des becomes the name and invalidtype the count, with 0 passed as the
                        // third argument to JsonUtil.getInt.
                        cast.setName(JsonUtil.getStr(con, "des"));
                        cast.setCount(JsonUtil.getInt(con, "invalidtype", 0));
                        conditions.add(cast);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void setResult(String result) {
        this.result = result;
    }

    public final List<NamedCount> getConditions() {
        return conditions;
    }

    public final void setConditions(List<NamedCount> conditions) {
        this.conditions = conditions;
    }

    public final boolean isSuccess() {
        return StringUtil.isNotBlank(result) && result.equals("200");
    }
}
