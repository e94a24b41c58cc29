/*
 * Reads a field from a JSONObject with a fallback when the key is absent: getInt returns the given
 * default and getStr returns an empty string, and both log the missing key. A key that is present
 * but holds a value that can't be converted still throws JSONException.
 */
package com.obnolio.dcop.util;

import com.common.log.core.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtil {
    public static int getInt(JSONObject obj, String key, int defValue) throws JSONException {
	    int res = defValue;
	    if(obj.has(key)){
	        res = obj.getInt(key);
        }else{
            Logger.log("---->JsonUtil ---- getIntRes 不存在字段：" + key);
        }
        return res;
    }

	public static String getStr(JSONObject obj, String key) throws JSONException{
	    String res = "";
	    if(obj.has(key)){
	        res = obj.getString(key);
        }else{
            Logger.log("---->JsonUtil ---- getStrRes " + obj.toString() + "中不存在字段：" + key);
        }
		return res;
	}
}
