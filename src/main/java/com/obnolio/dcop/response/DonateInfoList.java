/*
 * Builds a list of Message2 records from the donatedinfo array of a response body. For each
 * element, time maps to sender, amount to timestamp, the decrypted phone to content, name to type
 * and infoid to status. parseBody replaces the list on every call, so it never holds entries from
 * an earlier body. getList and getDonateInfos return the same list.
 */
package com.obnolio.dcop.response;

import com.logging.lib.core.Logger2;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.framework.utils.AesCrypto;

/**
 * <p>转赠信息列表
 */
public final class DonateInfoList extends BaseResponse
{
    /**
     * Null until parseBody runs; after that, an empty list when donatedinfo is absent or has no
     * elements.
     */
    private List<com.obnolio.dcop.model.Message2> donateInfos;
    
    @Override 
    void parseBody(JSONObject body)
    {
        try
        {
            donateInfos = new ArrayList<com.obnolio.dcop.model.Message2>();
            if (body.has("donatedinfo"))
            {
                JSONArray infos = body.getJSONArray("donatedinfo");
                if (null != infos && infos.length() > 0)
                {
                    com.obnolio.dcop.model.Message2 donateInfo;
                    JSONObject donateInfoJSONObject;
                    for (int index = 0; index < infos.length(); index++)
                    {
                        donateInfo = new com.obnolio.dcop.model.Message2();
                        donateInfoJSONObject = infos.getJSONObject(index);
                        // Missing string keys fall back to empty strings, while a missing amount
                        // or infoid just leaves that field unset.
                        donateInfo.setSender(donateInfoJSONObject.has("time") ? donateInfoJSONObject.getString("time") : "");
                        if (donateInfoJSONObject.has("amount"))
                        {
                            // getLong and getInt throw JSONException for a value that cannot be
                            // read as a number, which ends the loop and keeps only the records
                            // added so far.
                            donateInfo.setTimestamp(donateInfoJSONObject.getLong("amount"));
                        }
                        donateInfo.setContent(donateInfoJSONObject.has("phone") ? AesCrypto.decrypt(donateInfoJSONObject.getString("phone")) : "");
                        donateInfo.setType(donateInfoJSONObject.has("name") ? donateInfoJSONObject.getString("name") : "");
                        if (donateInfoJSONObject.has("infoid"))
                        {
                            donateInfo.setStatus(donateInfoJSONObject.getInt("infoid"));
                        }
                        donateInfos.add(donateInfo);
                    }
                }
            }
        }
        catch (JSONException e)
        {
            Logger2.error(e.getMessage());
            e.printStackTrace();
        }
    }

    public List<com.obnolio.dcop.model.Message2> getList()
    {
        return getDonateInfos();
    }

    public List<com.obnolio.dcop.model.Message2> getDonateInfos()
    {
        return donateInfos;
    }

    public void setDonateInfos(List<com.obnolio.dcop.model.Message2> donateInfos)
    {
        this.donateInfos = donateInfos;
    }
}
