/*
 * Turns server reply text into a StatusResponse and builds the JSON request bodies for tag
 * setting, device info and installed-app reports. Each builder fills a JSONObject with fixed keys
 * and returns its toString(). On a JSONException, buildUaInfoJson and buildInstalledAppsJson still
 * return whatever was filled so far, while buildSetTagsJson returns "". Parsing goes through
 * JsonUtil, so missing fields come back as 0 or null rather than failing.
 */
package com.cmcc.aoe.util;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.cmcc.aoe.log.AoeLog;
import com.cmcc.aoe.common.AoeConfig;
import com.cmcc.aoe.common.AppInfo;
import com.cmcc.aoe.common.DeviceInfo;
import com.cmcc.aoe.common.ReportParams;
import com.cmcc.aoe.common.StatusResponse;
import com.cmcc.aoe.common.TagsInfo;

/**
 * 消息JSON转换类
 * 
 */
public final class MessageJson {
	private MessageJson() {
	}

    /**
     * 解析http返回状态信息
     * 
     * @param aJson
     *            json字符串
     * @return status 返回状态
     */
    public static StatusResponse parseResponse(String aJson) {
        StatusResponse status = null;
        // Null or empty input returns null without parsing, and malformed JSON also returns null.
        // A valid object without errorCode gives an errorCode of 0.
        if (aJson != null && aJson.length() > 0) {
            AoeLog.info("AOEMSGCONSTRUCT", "parseHttpRspJson json string = " + aJson);
            try {
                JSONObject rootObject = new JSONObject(aJson);
                status = new StatusResponse();
                status.errorCode = JsonUtil.getIntOrZero(rootObject, "errorCode");
                status.errorDesc = JsonUtil.getStringOrNull(rootObject, "errorDesc");
            } catch (JSONException e) {
                e.printStackTrace();
                status = null;
            }
        }
        return status;
    }
    
    /**
     * 创建SetTagsMessage
     * 
     * @param aTagsInfo
     *            SetTagsMessage信息类
     * @return SetTagsMessage信息
     */
    public static String buildSetTagsJson(TagsInfo aTagsInfo) {
        // Result shape:
        // {"device":"Android","setTags":[{"appid":..,"list":[{"token":..,"opr":..,"tagnames":[..]}]}]}.
        // Both setTags and list hold exactly one element.
        String json = "";
        try {
            JSONObject rootObject = new JSONObject();
            JSONArray setTagsArray = new JSONArray();
            JSONObject objSetTags = new JSONObject();
            rootObject.put("device", "Android");
            objSetTags.put("appid", aTagsInfo.appId);
            JSONArray setTagsListArray = new JSONArray();
            JSONObject objList = new JSONObject();
            objList.put("token", aTagsInfo.token);
            objList.put("opr", aTagsInfo.opr);
            JSONArray listTagnamesArray = new JSONArray();
            // A null or empty tag list still produces an empty tagnames array.
            if (aTagsInfo.tags != null && aTagsInfo.tags.size() > 0) {
                for (int i = 0; i < aTagsInfo.tags.size(); i++) {
                    listTagnamesArray.put(aTagsInfo.tags.get(i));
                }
            }
            objList.put("tagnames", listTagnamesArray);
            setTagsListArray.put(objList);
            objSetTags.put("list", setTagsListArray);
            setTagsArray.put(objSetTags);
            rootObject.put("setTags", setTagsArray);
            json = rootObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AoeLog.info("AOEMSGCONSTRUCT", "json string = " + json);
        return json;
    }
    
    /**
     * 创建UAInfo通信消息
     * 
     * @param aDeviceInfo
     *            用户客户端信息类
     * @return UAInfo Message字符串
     */
    public static String buildUaInfoJson(DeviceInfo aDeviceInfo) {
        AoeLog.debug("AOEMSGCONSTRUCT", "createUAInfoMessage start");
        final JSONObject rootObject = new JSONObject();
        try {
            // lid comes from the static AoeConfig, not from aDeviceInfo.
            rootObject.put("lid", AoeConfig.lid);
            rootObject.put("os", "Android");
            rootObject.put("osv", aDeviceInfo.osVersion);
            rootObject.put("aoev", aDeviceInfo.aoeVersion);
            // The imei and imsi keys are included only when their values are non-null.
            if (aDeviceInfo.deviceId != null) {
                rootObject.put("imei", aDeviceInfo.deviceId);
            }
            if (aDeviceInfo.subscriberId != null) {
                rootObject.put("imsi", aDeviceInfo.subscriberId);
            }
            rootObject.put("screen", aDeviceInfo.screenSize);
            rootObject.put("device", aDeviceInfo.deviceModel);
        } catch (JSONException e) {
            AoeLog.error("AOEMSGCONSTRUCT", "createUAInfoMessage error: " + e);
            e.printStackTrace();
        }
        String json = rootObject.toString();
        AoeLog.debug("AOEMSGCONSTRUCT", "createUAInfoMessage end");
        return json;
    }
    
    /**
     * 创建已安装应用程序信息通信消息
     * 
     * @param aInstalledApps
     *            安装的应用程序信息列表
     * @param aReportParams
     *            上报的应用程序信息主体参数
     * @return 已安装应用程序信息通信消息字符串
     */
	public static String buildInstalledAppsJson(List aInstalledApps, ReportParams aReportParams) {
        AoeLog.debug("AOEMSGCONSTRUCT", "createInstalledAppInfoMessage start");
        JSONObject rootObject = new JSONObject();
        JSONObject appObj;
        JSONArray appJsonArray;
        try {
            rootObject.put("lid", AoeConfig.lid);
            rootObject.put("os", "Android");
            rootObject.put("osv", aReportParams.osVersion);
            rootObject.put("aoev", aReportParams.aoeVersion);
            rootObject.put("imei", aReportParams.deviceId);
            // flag carries the report type taken from aReportParams.
            rootObject.put("flag", aReportParams.reportType);
            // The apps key is added only for a non-null list; an empty list gives "apps":[].
            if (aInstalledApps != null) {
                appJsonArray = new JSONArray();
                for (int i = 0; i < aInstalledApps.size(); i++) {
                    appObj = new JSONObject();
                    // Each element is cast to AppInfo, so the list must hold only AppInfo objects.
                    // put(i, ..) puts each one at its list index.
                    AppInfo appInfo = (AppInfo)aInstalledApps.get(i);
                    appObj.put("pkg", appInfo.packageName);
                    appObj.put("appname", appInfo.appLabel);
                    appObj.put("appv", appInfo.versionName);
                    appJsonArray.put(i, appObj);
                }
                rootObject.put("apps", appJsonArray);
            }
        } catch (JSONException e) {
            AoeLog.error("AOEMSGCONSTRUCT", "createInstalledAppInfoMessage error: " + e);
            e.printStackTrace();
        }
        String json = rootObject.toString();
        AoeLog.debug("AOEMSGCONSTRUCT", "createInstalledAppInfoMessage end");
        return json;
    }
}
