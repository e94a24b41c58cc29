/*
 * Parses a JSON response text into a list of ShareInfo entries, one per element of the
 * activitylist array. onResult reads the result string first and fills the list only when that
 * string parses to 200. The list is created once with the instance, so repeated onResult calls
 * keep appending to it.
 */
package com.obnolio.dcop.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.model.ShareInfo;
import com.obnolio.dcop.request.ResponseHandler;

/**
 * <p>活动列表响应
 */
public final class ActivityListResponse extends ResponseHandler
{
    /**
     * Raw result string from the last parsed response; it stays null if the text is not valid JSON
     * or has no result key.
     */
    private String result;
    private List<ShareInfo> activities = new ArrayList<ShareInfo>();
    
    /**
     * <p>设置响应码
     * <p>public
     * @param result 响应码
     */
    public void setResult(String result)
    {
        this.result = result;
    }

    public List<ShareInfo> getActivities()
    {
        return activities;
    }

    public void setActivities(List<ShareInfo> activities)
    {
        this.activities = activities;
    }

    @Override
    public void onResult(String result)
    {
        JSONObject jsonObj;
        try
        {
            jsonObj = new JSONObject(result);
            this.result = jsonObj.getString("result");
            // For a non-numeric result such as "ok", Integer.parseInt throws
            // NumberFormatException, which this method does not catch.
            if (200 == Integer.parseInt(this.result))
            {
                JSONArray activitys = jsonObj.getJSONArray("activitylist");
                if (null != activitys && activitys.length() > 0)
                {
                    ShareInfo activity;
                    for (int index = 0; index < activitys.length(); index++)
                    {
                        activity = new ShareInfo();
                        // Keys map onto ShareInfo fields as stored: imgurl to code, title to
                        // title, desc to content and jumpurl to remark. A missing key throws
                        // JSONException and ends the loop, keeping entries already added.
                        activity.setCode(((JSONObject)activitys.get(index)).getString("imgurl"));
                        activity.setTitle(((JSONObject)activitys.get(index)).getString("title"));
                        activity.setContent(((JSONObject)activitys.get(index)).getString("desc"));
                        
                        activity.setRemark(((JSONObject)activitys.get(index)).getString("jumpurl"));
                        
                        activities.add(activity);
                    }
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
