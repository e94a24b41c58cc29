/*
 * Stores per-user values in the private "sp_user" preferences file. The boolean user flag is keyed
 * by the device phone number from CommonUtils, so each number keeps its own flag and a number with
 * no saved flag reads as false. saveContent writes a single "content" string, and passing null
 * removes it. With a null context each method does nothing or returns false.
 */
package com.obnolio.dcop.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.obnolio.framework.utils.CommonUtils;

public final class PrefsUtil {

	private static final String USER = "sp_user";

	public static void setUserFlag(Context context, boolean userFlag){
		if(null!=context){
			String phone = CommonUtils.getPhoneNumber(context);
			SharedPreferences sp = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
			sp.edit().putBoolean(phone, userFlag).commit();
		}
	}

	public static boolean getUserFlag(Context context){
		if(null!=context){
			String phone = CommonUtils.getPhoneNumber(context);
			SharedPreferences sp = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
			return 	sp.getBoolean(phone, false);
		}
		return false;
	}
	
	public static void saveContent(Context context, String value){
		if(null!=context){
			if(null!=value){
				SharedPreferences sp = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
				sp.edit().putString("content", value).commit();
			}else{
				SharedPreferences sp = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
				sp.edit().remove("content").commit();
			}		
		}
		
	}
	
	
}
