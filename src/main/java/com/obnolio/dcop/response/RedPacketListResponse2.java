/*
 * Parses the redpackets array of a JSON response into RecordInfo objects, one per element, when
 * result is 200. Fields are filled as stored: flow as startTime, type as type, status as level,
 * surplusflow as endTime, pid as flag and validdate as name. The keys from sharetitle to
 * smscontent go into token, signature, version, cover, channel, source, region and description.
 * The list exists from construction and onResult appends to it. getList is an alias of
 * getRedPackets.
 */
package com.obnolio.dcop.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.model.RecordInfo;
import com.obnolio.dcop.request.ResponseHandler;
import com.obnolio.dcop.util.StringUtil;

/**
 * <p>红包信息列表
 */
public final class RedPacketListResponse2 extends ResponseHandler
{
    private String result;
    private List<RecordInfo> redPackets = new ArrayList<RecordInfo>();

    @Override
    public void onResult(String data)
    {
        JSONObject body;
        try
        {
            body = new JSONObject(data);
            // Stored before the 200 check, so isSuccess reflects the reply even when the array
            // fails to parse.
            result = body.getString("result");
            if (200 == Integer.parseInt(result))
            {
                JSONArray ads = body.getJSONArray("redpackets");
                if (null != ads && ads.length() > 0)
                {
                    RecordInfo redPacket;
                    for (int index = 0; index < ads.length(); index++)
                    {
                        redPacket = new RecordInfo();
                        // Numeric fields arrive as text: flow and surplusflow go through
                        // Long.parseLong, while type, status and pid go through Integer.parseInt.
                        // Text such as "abc" throws NumberFormatException, which is not caught and
                        // leaves earlier entries in the list.
                        redPacket.setStartTime(Long.parseLong(((JSONObject)ads.get(index)).getString("flow")));
                        redPacket.setType(Integer.parseInt(((JSONObject)ads.get(index)).getString("type")));
                        redPacket.setLevel(Integer.parseInt(((JSONObject)ads.get(index)).getString("status")));
                        redPacket.setEndTime(Long.parseLong(((JSONObject)ads.get(index)).getString("surplusflow")));
                        redPacket.setFlag(Integer.parseInt(((JSONObject)ads.get(index)).getString("pid")));
                        // Every string key is required; a missing one throws JSONException, caught
                        // below, which ends the loop with the entries added so far.
                        redPacket.setName(((JSONObject)ads.get(index)).getString("validdate"));
                        redPacket.setToken(((JSONObject)ads.get(index)).getString("sharetitle"));
                        redPacket.setSignature(((JSONObject)ads.get(index)).getString("sharemessage"));
                        redPacket.setVersion(((JSONObject)ads.get(index)).getString("shareimageurl"));
                        redPacket.setCover(((JSONObject)ads.get(index)).getString("wechattofriendurl"));
                        redPacket.setChannel(((JSONObject)ads.get(index)).getString("wechattomomentsurl"));
                        redPacket.setSource(((JSONObject)ads.get(index)).getString("fetiontofriendurl"));
                        redPacket.setRegion(((JSONObject)ads.get(index)).getString("fetiontomomentsurl"));
                        redPacket.setDescription(((JSONObject)ads.get(index)).getString("smscontent"));
                        
                        redPackets.add(redPacket);
                    }
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public List<RecordInfo> getList()
    {
        return getRedPackets();
    }

    public List<RecordInfo> getRedPackets()
    {
        return redPackets;
    }

    public void setResult(String result)
    {
        this.result = result;
    }

    public void setRedPackets(List<RecordInfo> redPackets)
    {
        this.redPackets = redPackets;
    }
    
    public boolean isSuccess()
    {
        // Short-circuits on a blank result, so it returns false before any onResult. A non-numeric
        // result throws NumberFormatException from parseInt.
        return StringUtil.isNotBlank(result) && 200 == Integer.parseInt(result);
    }
}
