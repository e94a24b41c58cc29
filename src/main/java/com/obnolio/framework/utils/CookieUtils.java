/*
 * Turns a map of cookie name to stored value into one Cookie header string, skipping entries whose
 * embedded expiry has passed. A value may end with ";expire_time=" and a date. That suffix is
 * split off, the date is checked, and only the bare value is sent.
 */
package com.obnolio.framework.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

public final class CookieUtils {
	/**
	 * 把cookies组织成cookie，并控制cookie生命周期
	 * 
	 * @return
	 */
	public static String buildCookieHeader(HashMap<String, String> cookies) {// 把cookies组织成cookie，并控制cookie生命周期
		String cookie = null;
		StringBuilder result = new StringBuilder();
		// Null or empty input returns "" before any work is done.
		if (cookies == null || cookies.isEmpty() || cookies.size() == 0) {
			return "";
		}
		Set<String> keys = cookies.keySet();
		// 查找用户所有的cookie
		if (keys == null) {
			return cookie;
		}

		Iterator<String> iterator = keys.iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();
			String maxAge = null;
			String temp = cookies.get(key);

			if (temp == null) {// 该cookie缓存不存在
				continue;
			}

			// 13 is the length of ";expire_time=", so maxAge becomes the text after the marker and
			// temp the part before it.
			if (temp.indexOf(";expire_time=") != -1) {
				maxAge = temp.substring(temp.indexOf(";expire_time=") + 13);
				temp = temp.substring(0, temp.indexOf(";expire_time="));
			}
			try {

				if (maxAge != null && maxAge.trim().length() > 0) {
					// The date is parsed as local time in the default zone, and the zone's raw
					// offset is added before comparing with the current time. A date that fails to
					// parse leaves the cookie out of the header but keeps it in the map.
					SimpleDateFormat f = new SimpleDateFormat("EEE, dd-MMM-yyyy HH:mm:ss",
							Locale.ENGLISH);

					Date date = f.parse(maxAge);
					long time = date.getTime();

					time = time + TimeZone.getDefault().getRawOffset();

					if (System.currentTimeMillis() >= time) {
						// 过期清除
						iterator.remove();
						continue;
					}
					// 有效可用，添加到cookie头
					result.append(key);
					result.append("=" + temp);
					result.append("; ");
				} else {
					result.append(key).append("=" + temp);
					result.append("; ");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		cookie = result.toString();
		// 去掉最后的;
		if (-1 != cookie.lastIndexOf(";")) {
			cookie = cookie.substring(0, cookie.lastIndexOf(";"));
		}
		return cookie;
	}
}
