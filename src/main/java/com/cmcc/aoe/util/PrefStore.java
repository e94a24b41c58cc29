/*
 * Keeps settings in the app's private "AOEPref" SharedPreferences and, for server settings, in the
 * system-wide Settings.System table as well. saveIntSetting and saveStringSetting write both
 * stores. loadSettings reads each key through loadStringSetting or loadIntSetting, which prefer
 * the Settings.System value and copy whichever store has a value into the other, so the two stay
 * in step. Separate preference files hold app start times ("AppStartTime") and app tokens
 * ("AppAOEToken"). Every SharedPreferences write uses commit(), so it finishes before the method
 * returns.
 */
package com.cmcc.aoe.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.cmcc.aoe.log.AoeLog;
import com.cmcc.aoe.common.AoeConfig;
import com.cmcc.aoe.common.SettingsInfo;

/**
 * 配置管理类 用于实现SharePrefence调用保存加载 系统设置运行参数设置保存加载
 * 
 */
public final class PrefStore {
	private PrefStore() {
	}

	/**
	 * 得到SharedPreference中保存的字符串 通过传进的aKey，返回对应的字符串数值
	 * 
	 * @param aContext
	 *            上下文环境
	 * @param aKey
	 *            查询关键字
	 * @return 查询的返回值
	 */
	public static String getPrefString(Context aContext, String aKey) {
		SharedPreferences settings = aContext.getSharedPreferences("AOEPref",
				Context.MODE_PRIVATE);
		// A missing key returns "", so callers test length() to find out whether a value is
		// absent.
		return settings.getString(aKey, "");
	}

    /**
     * 清除全部系统设置运行参数
     * 
     * @param aContext
     *            上下文环境
     */
    public static void clearSettings(Context aContext) {
        // Clears the server address, both ports and the log URL in Settings.System (null and -1)
        // and in AOEPref ("" and -1). The load helpers treat null, "" and -1 as unset, so both
        // stores then read as empty.
        Settings.System.putString(aContext.getContentResolver(), AoeConfig.addrKey, null);
        Settings.System.putInt(aContext.getContentResolver(), AoeConfig.aoiPortKey, -1);
        Settings.System.putInt(aContext.getContentResolver(), AoeConfig.sslPortKey, -1);
        Settings.System.putString(aContext.getContentResolver(), AoeConfig.logUrlKey, null);
        SharedPreferences settings = aContext.getSharedPreferences("AOEPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(AoeConfig.addrKey, "");
        editor.putInt(AoeConfig.aoiPortKey, -1);
        editor.putInt(AoeConfig.sslPortKey, -1);
        editor.putString(AoeConfig.logUrlKey, "");
        editor.commit();
    }
    
	/**
     * 保存需要的系统运行参数
     * 
     * @param aContext
     *            上下文环境
     * @param aKey
     *            需要保存的键值
     * @param aValue
     *            需要保存的数值
     */
    public static void saveIntSetting(Context aContext, String aKey, int aValue) {
        // Settings.System is written before AOEPref, so if the system write throws, the private
        // copy is not updated.
        Settings.System.putInt(aContext.getContentResolver(), aKey, aValue);
        SharedPreferences settings = aContext.getSharedPreferences("AOEPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(aKey, aValue);
        editor.commit();
    }

	/**
	 * 保存应用启动时间
	 * 
	 * @param aContext
	 *            上下文环境
	 * @param aKey
	 *            需要保存的键值
	 * @param aValue
	 *            需要保存的数值
	 */
    public static void saveLongPref(Context aContext, String aKey, long aValue) {
        // Goes to "AppStartTime", the same file StatisticsThread reads start times from; there -1
        // means no start recorded.
        SharedPreferences settings = aContext.getSharedPreferences("AppStartTime", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(aKey, aValue);
        editor.commit();
    }

	/**
	 * 保存系统运行参数
	 * 
	 * @param aContext
	 *            上下文环境
	 * @param aKey
	 *            需要保存的键值
	 * @param aValue
	 *            需要保存的数值
	 */
    public static void saveStringSetting(Context aContext, String aKey, String aValue) {
        Settings.System.putString(aContext.getContentResolver(), aKey, aValue);
        SharedPreferences settings = aContext.getSharedPreferences("AOEPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(aKey, aValue);
        editor.commit();
    }

	/**
	 * 保存需要的运行参数(Boolean格式)
	 * 
	 * @param aContext
	 *            上下文环境
	 * @param aKey
	 *            需要存储的键值
	 * @param aValue
	 *            需要存储的项目
	 */
	public static void saveBooleanPref(Context aContext, String aKey,
			boolean aValue) {
		SharedPreferences settings = aContext.getSharedPreferences("AOEPref",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(aKey, aValue);
		editor.commit();
	}

	/**
	 * 设置发送Sms消息标识
	 * 
	 * @param aContext
	 *            上下文环境
	 * @param aSmsFlag
	 *            发送短信标识
	 */
	public static void setSendSmsFlag(Context aContext, boolean aSmsFlag) {
		// Stores the flag and also updates the in-memory AoeConfig copy, so running code sees it
		// without reloading.
		saveBooleanPref(aContext, "SendSmsFlag", aSmsFlag);
        AoeConfig.sendSmsFlag = aSmsFlag;
	}

	/**
	 * 加载保存的所有系统运行参数，并返回系统运行参数公共信息类
	 * 
	 * @param aContext
	 *            上下文环境
	 * @return SettingsInfo实例
	 */
	public static SettingsInfo loadSettings(Context aContext) {
		// Strings come back as null and ports as -1 when neither store holds a value.
		SettingsInfo info = new SettingsInfo();
		info.lid = loadStringSetting(aContext, AoeConfig.lidKey);
        info.imsi = loadStringSetting(aContext, AoeConfig.imsiKey);
        info.serverAddr = loadStringSetting(aContext, AoeConfig.addrKey);
        info.serverPort = loadIntSetting(aContext, AoeConfig.aoiPortKey);
        info.sslPort = loadIntSetting(aContext, AoeConfig.sslPortKey);
        info.sdkVersion = loadStringSetting(aContext, AoeConfig.versionKey);
        info.logUrl = loadStringSetting(aContext, AoeConfig.logUrlKey);
		return info;
	}
    
    /**
     * 根据 APPID 得到 AOE的APPToken
     * 
     * @param aContext
     *            上下文环境
     * @param aAppid
     *            应用程序ID
     * @return APPToken
     */
    public static String getAppAOEToken(Context aContext, String aAppid) {
        AoeLog.info("AOESDK", "getAppAOEToken aAppid:" + aAppid);
        // Tokens are kept in their own "AppAOEToken" file, keyed by app id; an unknown id gives
        // "".
        SharedPreferences settings = aContext.getSharedPreferences("AppAOEToken", Context.MODE_PRIVATE);
        return settings.getString(aAppid, "");
    }

	/**
	 * 存储字符串到SharedPreferences 通过传入的项目存储传入的数值
	 * 
	 * @param aContext
	 *            上下文环境
	 * @param aKey
	 *            需要存储的键值
	 * @param aValue
	 *            需要存储的项目
	 */
	public static void savePrefString(Context aContext, String aKey,
			String aValue) {
		SharedPreferences settings = aContext.getSharedPreferences("AOEPref",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(aKey, aValue);
		editor.commit();
	}

	/**
	 * 创建字符系统运行参数存储对象
	 * 
	 * @param aContext
	 *            上下文环境
	 * @param aKey
	 *            存储的键值
	 * @return String
	 */
	private static String loadStringSetting(Context aContext, String aKey) {
		String resultString = null;
		String tempString = Settings.System.getString(
				aContext.getContentResolver(), aKey);
		// A non-empty system value wins and is copied into AOEPref; otherwise a non-empty private
		// value is put back into Settings.System. For example, an empty system value with AOEPref
		// holding "x" writes "x" to the system and returns it, and both empty returns null.
		if (tempString != null && tempString.length() > 0) {
			savePrefString(aContext, aKey, tempString);
			resultString = tempString;
		} else {
			tempString = getPrefString(aContext, aKey);
			if (tempString != null && tempString.length() > 0) {
				Settings.System.putString(aContext.getContentResolver(), aKey,
						tempString);
				resultString = tempString;
			}
		}
		return resultString;
	}

    /**
     * 根据键值建立系统运行参数对象
     * 
     * @param aContext
     *            上下文环境
     * @param aKey
     *            调取的键值
     * @return Int 数值
     */
    private static int loadIntSetting(Context aContext, String aKey) {
        int result = -1;
        // -1 also serves as the missing marker, so a stored value of -1 is treated as absent. The
        // system branch goes through saveIntSetting, which rewrites the system value along with
        // the private copy.
        int tempInt = Settings.System.getInt(aContext.getContentResolver(), aKey, -1);
        if (tempInt != -1) {
            saveIntSetting(aContext, aKey, tempInt);
            result = tempInt;
        } else {
            SharedPreferences settings = aContext.getSharedPreferences("AOEPref", Context.MODE_PRIVATE);
            tempInt = settings.getInt(aKey, -1);
            if (tempInt != -1) {
                Settings.System.putInt(aContext.getContentResolver(), aKey, tempInt);
                result = tempInt;
            }
        }
        return result;
    }
}
