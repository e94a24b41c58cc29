/*
 * Builds a list of ApiResult entries from the friendlist array of a response body. fid goes into
 * code, name into message, and the mobile value, passed through AesCrypto.decrypt, into data. Each
 * parseBody call replaces the list, leaving it empty when friendlist is missing or has no
 * elements.
 */
package com.obnolio.dcop.response;

import com.logging.lib.core.Logger2;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.model.ApiResult;
import com.obnolio.framework.utils.AesCrypto;

/**
 * 用户请求好友列表
 */
public final class FriendList extends BaseResponse
{
    /**
     * Null until parseBody has run at least once.
     */
    private List<ApiResult> friends;

    @Override 
    void parseBody(JSONObject body)
    {
        try
        {
            friends = new ArrayList<ApiResult>();
            if (body.has("friendlist"))
            {
                JSONArray infos = body.getJSONArray("friendlist");
                if (null != infos && infos.length() > 0)
                {
                    ApiResult friend;
                    JSONObject friendListItemObj;
                    for (int index = 0; index < infos.length(); index++)
                    {
                        friend = new ApiResult();
                        friendListItemObj = infos.getJSONObject(index);
                        
                        // Missing keys fall back to 0 or an empty string. A fid that is present
                        // but not an integer throws JSONException, which ends the loop and keeps
                        // the earlier friends.
                        friend.setCode(friendListItemObj.has("fid") ? friendListItemObj.getInt("fid") : 0);
                        friend.setMessage(friendListItemObj.has("name") ? friendListItemObj.getString("name") : "");
                        friend.setData(friendListItemObj.has("mobile") ? AesCrypto.decrypt(friendListItemObj.getString("mobile")) : "");
                        
                        friends.add(friend);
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

    public List<ApiResult> getFriends()
    {
        return friends;
    }

    public void setFriends(List<ApiResult> friends)
    {
        this.friends = friends;
    }
}
