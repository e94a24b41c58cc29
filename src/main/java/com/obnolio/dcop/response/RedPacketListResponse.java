/*
 * Parses a red-packet list reply into NoticeInfo objects held in a list that exists from
 * construction. The "redpackets" array is walked only when the result code parses to 200. Each
 * element fills up to thirteen NoticeInfo properties. The list is created once and onResult only
 * appends, so parsing twice into the same instance accumulates entries. getList and getRedPackets
 * return the same list.
 */
package com.obnolio.dcop.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.model.NoticeInfo;
import com.obnolio.dcop.request.ResponseHandler;
import com.obnolio.dcop.util.StringUtil;

/**
 * 红包列表返回值解析类
 * 
 */
public final class RedPacketListResponse extends ResponseHandler {
    private String resultCode;
    /**
     * Starts as an empty list, so the getters return null only if setRedPackets was given null.
     */
    private List<NoticeInfo> redPackets = new ArrayList<NoticeInfo>();

    @Override
    public void onResult(String result) {
        try {
            JSONObject resultJson = new JSONObject(result);
            this.resultCode = resultJson.getString("result");
            // parseInt throws NumberFormatException for a non-numeric code. Only JSONException is
            // caught, so that exception escapes this method.
            if (200 == Integer.parseInt(resultCode)) {
                // On a 200 reply, getJSONArray throws when "redpackets" is missing, and the list
                // is left unchanged.
                JSONArray redPacketsArray = resultJson.getJSONArray("redpackets");
                if (redPacketsArray != null && redPacketsArray.length() > 0) {
                    for (int i = 0; i < redPacketsArray.length(); i++) {
                        NoticeInfo redPacket = new NoticeInfo();
                        JSONObject redPacketJson = (JSONObject) redPacketsArray.get(i);
                        if (redPacketJson.has("validdate")) {
                            redPacket.setTitle(redPacketJson.getString("validdate"));
                        }
                        if (redPacketJson.has("amount")) {
                            // Numeric fields arrive as strings: parseLong turns "amount" into the
                            // timestamp, and parseInt turns "status" into the type and "pid" into
                            // the status, e.g. "pid":"3" gives status 3.
                            redPacket.setTimestamp(Long.parseLong(redPacketJson.getString("amount")));
                        }
                        if (redPacketJson.has("name")) {
                            redPacket.setContent(redPacketJson.getString("name"));
                        }
                        if (redPacketJson.has("status")) {
                            redPacket.setType(Integer.parseInt(redPacketJson.getString("status")));
                        }
                        if (redPacketJson.has("pid")) {
                            redPacket.setStatus(Integer.parseInt(redPacketJson.getString("pid")));
                        }
                        if (redPacketJson.has("wechattofriendurl")) {
                            redPacket.setSender(redPacketJson.getString("wechattofriendurl"));
                        }
                        if (redPacketJson.has("wechattomomentsurl")) {
                            redPacket.setReceiver(redPacketJson.getString("wechattomomentsurl"));
                        }
                        // These six keys are read without a has-check. A missing one throws
                        // JSONException and the current packet is not added, though earlier
                        // packets stay in the list.
                        redPacket.setSubject(redPacketJson.getString("fetiontofriendurl"));
                        redPacket.setBody(redPacketJson.getString("fetiontomomentsurl"));
                        redPacket.setLink(redPacketJson.getString("sharetitle"));
                        redPacket.setImage(redPacketJson.getString("sharemessage"));
                        redPacket.setFooter(redPacketJson.getString("shareimageurl"));
                        redPacket.setExtra(redPacketJson.getString("smscontent"));
                        redPackets.add(redPacket);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return the red packets
     */
    public List<NoticeInfo> getList() {
        return getRedPackets();
    }

    public List<NoticeInfo> getRedPackets() {
        return redPackets;
    }

    /**
     * @param redPackets the red packets to set
     */
    public void setRedPackets(List<NoticeInfo> redPackets) {
        this.redPackets = redPackets;
    }

    /**
     * @param resultCode the resultCode to set
     */
    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public boolean isSuccess() {
        // Blank codes are rejected first, but a non-blank, non-numeric code still throws from
        // parseInt.
        return StringUtil.isNotBlank(resultCode) && 200 == Integer.parseInt(resultCode);
    }
}
