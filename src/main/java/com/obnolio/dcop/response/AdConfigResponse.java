/*
 * Parses an ad-configuration JSON response into a list of TextDetailInfo ads plus four single
 * entries: task, app, activity and winflow. Each entry is built from a nested object with imgurl,
 * jumpurl, mustlogin and loadbybrowser. Parsing runs only when result parses to 200 and fills the
 * fields in a fixed order: ads, then task, app, activity and winflow. Every exception is caught
 * and printed, so a failure partway leaves earlier fields set and later ones still null, and
 * callers should null-check the getters.
 */
package com.obnolio.dcop.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.model.ActionItem;
import com.obnolio.dcop.model.DetailedRecord;
import com.obnolio.dcop.model.EmptyItem;
import com.obnolio.dcop.model.LabelItem;
import com.obnolio.dcop.model.TextDetailInfo;
import com.obnolio.dcop.request.ResponseHandler;
import com.obnolio.dcop.util.JsonUtil;

public final class AdConfigResponse extends ResponseHandler
{
    /**
     * Written before the 200 check, so it holds the reply's code even when no other field gets
     * filled.
     */
    private String result;
    /**
     * Created once per instance, and onResult adds to it, so a second call appends a second set of
     * ads.
     */
    private List<TextDetailInfo> ads = new ArrayList<TextDetailInfo>();
    /**
     * Task, app, activity and winflow stay null until onResult reaches their section of a 200
     * response.
     */
    private LabelItem task = null;
    private EmptyItem app = null;
    private DetailedRecord activity = null;
    private ActionItem winflow = null;

    public List<TextDetailInfo> getAds()
    {
        return ads;
    }

    public LabelItem getTask()
    {
        return task;
    }

    public EmptyItem getApp()
    {
        return app;
    }

    public DetailedRecord getActivity()
    {
        return activity;
    }

    public void setResult(String result)
    {
        this.result = result;
    }

    public void setAds(List<TextDetailInfo> ads)
    {
        this.ads = ads;
    }

    public void setTask(LabelItem task)
    {
        this.task = task;
    }

    public void setApp(EmptyItem app)
    {
        this.app = app;
    }

    public void setActivity(DetailedRecord activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(String data)
    {
        JSONObject microBlogJsonObj;
        try
        {
            microBlogJsonObj = new JSONObject(data);
            this.result = microBlogJsonObj.getString("result");
            if (200 == Integer.parseInt(this.result))
            {
                // getJSONArray throws on a missing ads key, and because the catch sits outside
                // every section, all later sections are skipped. An empty array just adds nothing,
                // and parsing continues.
                JSONArray adsJsonArray = microBlogJsonObj.getJSONArray("ads");
                if (null != adsJsonArray && adsJsonArray.length() > 0)
                {
                    TextDetailInfo ad;
                    for (int index = 0; index < adsJsonArray.length(); index++)
                    {
                        ad = new TextDetailInfo();
                        JSONObject adJsonObj = (JSONObject)adsJsonArray.get(index);
                        ad.setText(adJsonObj.getString("title"));
                        ad.setDetail(adJsonObj.getString("desc"));
                        ad.setImageUrl(adJsonObj.getString("imgurl"));
                        ad.setJumpUrl(adJsonObj.getString("jumpurl"));
                        // mustlogin and loadbybrowser go through JsonUtil.getInt with 0 as the
                        // last argument, while the string keys are read with getString, which
                        // throws when a key is missing.
                        ad.setMustLogin(JsonUtil.getInt(adJsonObj, "mustlogin", 0));
                        ad.setLoadByBrowser(JsonUtil.getInt(adJsonObj, "loadbybrowser", 0));
                        ads.add(ad);
                    }
                }
                
                // Each nested object is assigned to its field right after construction, so if a
                // getString below throws, that field keeps a partly filled object.
                JSONObject taskJsonObj = microBlogJsonObj.getJSONObject("task");
                task = new LabelItem();
                task.setImageUrl(taskJsonObj.getString("imgurl"));
                task.setJumpUrl(taskJsonObj.getString("jumpurl"));
                task.setMustLogin(JsonUtil.getInt(taskJsonObj, "mustlogin", 0));
                task.setLoadByBrowser(JsonUtil.getInt(taskJsonObj, "loadbybrowser", 0));
                
                JSONObject appJsonObjJsonObj = microBlogJsonObj.getJSONObject("app");
                app = new EmptyItem();
                
                app.setImageUrl(appJsonObjJsonObj.getString("imgurl"));
                app.setJumpUrl(appJsonObjJsonObj.getString("jumpurl"));
                app.setMustLogin(JsonUtil.getInt(appJsonObjJsonObj, "mustlogin", 0));
                app.setLoadByBrowser(JsonUtil.getInt(appJsonObjJsonObj, "loadbybrowser", 0));
                
                JSONObject activityJsonObj = microBlogJsonObj.getJSONObject("activity");
                activity = new DetailedRecord();
                activity.setImageUrl(activityJsonObj.getString("imgurl"));
                activity.setJumpUrl(activityJsonObj.getString("jumpurl"));
                activity.setMustLogin(JsonUtil.getInt(activityJsonObj, "mustlogin", 0));
                activity.setLoadByBrowser(JsonUtil.getInt(activityJsonObj, "loadbybrowser", 0));
                
                JSONObject winflowJsonObj = microBlogJsonObj.getJSONObject("winflow");
                winflow = new ActionItem();
                winflow.setImageUrl(winflowJsonObj.getString("imgurl"));
                winflow.setJumpUrl(winflowJsonObj.getString("jumpurl"));
                winflow.setMustLogin(JsonUtil.getInt(winflowJsonObj, "mustlogin", 0));
                winflow.setLoadByBrowser(JsonUtil.getInt(winflowJsonObj, "loadbybrowser", 0));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public ActionItem getWinflow()
    {
        return winflow;
    }

    public void setWinflow(ActionItem winflow)
    {
        this.winflow = winflow;
    }
}
