/*
 * Read single JSONObject fields and return a default value instead of throwing.
 */
package com.cmcc.aoe.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON工具类
 * 
 */
public final class JsonUtil {
	private JsonUtil() {
	}
	
	/**
     * 获取json数据对应整数
     * 
     * @param aJson
     *            JSONObject实例
     * @param aKey
     *            查询关键字
     * @return key对应的int型数据，key不存在时返回0
     */
    public static int getIntOrZero(JSONObject aJson, String aKey) {
        try {
            if (aJson != null && aJson.has(aKey)) {
                // getInt also accepts numeric strings. A value that cannot be read as an int
                // throws, is logged here, and falls through to 0.
                return aJson.getInt(aKey);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

	/**
	 * 获取json数据对应字符串
	 * 
	 * @param aJson
	 *            JSONObject实例
	 * @param aKey
	 *            查询关键字
	 * @return key对应的字符串，key不存在或值为null时返回null
	 */
    public static String getStringOrNull(JSONObject aJson, String aKey) {
        try {
            if (aJson != null && aJson.has(aKey)) {
                String value = aJson.getString(aKey);
                // getString does not throw on a JSON null but returns its text form, so isNull is
                // checked afterwards to return null instead.
                if (!aJson.isNull(aKey)) {
                    return value;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
