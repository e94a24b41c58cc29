/*
 * String helpers for menu-item JSON, blank checks, date reformatting, pinyin initials and
 * phone-number matching. The phone helpers share stripSymbols, which deletes every SeparatorConfig
 * separator, and they treat a number as usable only at 11 characters after stripping.
 */
package com.obnolio.dcop.util;

import com.obnolio.dcop.push.SeparatorConfig;
import com.obnolio.dcop.model.MenuItem;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StringUtil {

	/**
	 * Joins each item's toString output with commas inside brackets: two items give "[a,b]", where
	 * a and b are their toString outputs, and an empty list gives "[]".
	 */
	public static String toJsonString(List<MenuItem> items) {
		StringBuilder str = new StringBuilder();
		str.append("[");
		for (int i = 0; i < items.size(); i++) {
			MenuItem item = items.get(i);
			str.append(item.toString());
			str.append(",");
		}
		// drop the trailing comma, if any item was written
		if (items.size() > 0) {
			str.delete(str.length() - 1, str.length());
		}
		str.append("]");
		return str.toString();
	}

	/**
	 * Returns null for blank input. Otherwise every element must be an object with all five keys;
	 * a missing key or a wrong type aborts the whole parse with a RuntimeException wrapping the
	 * JSONException.
	 */
	public static List<MenuItem> parseLinkItems(String jsonStr) {
		if (!isBlank(jsonStr)) {
			List<MenuItem> items = new ArrayList<MenuItem>();
			try {
				JSONArray jsonArray = new JSONArray(jsonStr);
				for (int i = 0; i < jsonArray.length(); i++) {
					MenuItem item = new MenuItem();
					JSONObject obj = (JSONObject) jsonArray.get(i);
					item.setTitle(obj.getString("title"));
					item.setJumpUrl(obj.getString("jumpUrl"));
					item.setIconUrl(obj.getString("iconUrl"));
					int mustLogin = obj.getInt("mustLogin");
					item.setMustLogin(mustLogin);
					int loadByBrowser = obj.getInt("loadByBrowser");
					item.setLoadByBrowser(loadByBrowser);
					items.add(item);
				}

				return items;
			} catch (JSONException e) {
				throw new RuntimeException(e);
			}
		}
		return null;
	}

	/**
	 * 检查字符串是否非空
	 */
	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * 检查字符串是否为空（null 或长度=0）
	 */
	public static boolean isEmpty(String str) {
		return (str == null || str.length() == 0);
	}

	/**
	 * 检查字符串是否为空
	 */
	public static boolean isBlank(String str) {
		// Unlike isEmpty, this trims first, so "  " counts as blank but not as empty.
		return (str == null || str.trim().length() == 0);
	}

	/**
	 * 检查字符串是否不为空
	 */
	public static boolean isNotBlank(String str) {
		return (!isBlank(str));
	}

	/**
	 * 取月份标识
	 */
	public static int getMonth(String formatStr) {
		int month = 0;
		java.text.SimpleDateFormat f = new java.text.SimpleDateFormat(
				"yyyy-MM-dd");
		Date date = null;
		try {
			date = f.parse(formatStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Date.getMonth is zero-based, so a March date returns 2.
		month = date.getMonth();
		return month;

	}

	/**
	 * 将yyyy-MM-dd格式字符串修改为yyyy.MM
	 */
	public static String formatYearMonth(String formatStr) {
		java.text.SimpleDateFormat f = new java.text.SimpleDateFormat(
				"yyyy-MM-dd");
		Date date = null;
		try {
			date = f.parse(formatStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The same formatter is reused: after parsing with yyyy-MM-dd, its pattern switches to
		// yyyy.MM for the output.
		f.applyPattern("yyyy.MM");
		String dates = f.format(date);
		return dates;

	}

	/**
	 * 返回当前传入时间到分钟
	 */
	public static String formatDateTime(String oldTime) {
		// Returns "" when the input does not match yyyy-MM-dd HH:mm; the output drops the year.
		String time = "";
		try {
			java.text.SimpleDateFormat f = new java.text.SimpleDateFormat(
					"yyyy-MM-dd HH:mm");
			Date date = f.parse(oldTime);
			f.applyPattern("MM.dd HH:mm");
			time = f.format(date);
		} catch (ParseException e) {
		} catch (Exception e) {
			e.printStackTrace();
		}

		return time;
	}

	/**
	 * Joins the decimal code of each character and parses the result, so "AB" becomes 6566.
	 * Strings whose joined codes go past the int range throw NumberFormatException.
	 */
	public static int charsToInt(String chars) {
		char[] temps = chars.toCharArray();
		StringBuilder sb = new StringBuilder();
		for (char temp : temps) {
			sb.append((int) temp);
		}
		return Integer.parseInt(sb.toString());
	}

	/**
	 * Replaces each character above code 128 that has a reading with the first letter of its first
	 * pinyin reading, so 中 becomes z. All other characters are kept, so ASCII passes through
	 * unchanged.
	 */
	public static String toPinyin(String chars) {
		char[] temps = chars.toCharArray();
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		String res = "";
		try {
			for (int i = 0; i < temps.length; i++) {
				if (PinyinHelper.toHanyuPinyinStringArray(temps[i], format) != null
						&& (int) temps[i] > 128) {
					res += PinyinHelper.toHanyuPinyinStringArray(temps[i],
							format)[0].charAt(0);
				} else {
					res += temps[i];
				}
			}
			return res;
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}
		return null;
	}

	private static String stripSymbols(String str) {
		for (int i = 0; i < SeparatorConfig.separators.length; i++) {
			// replaceAll treats each separator as a regular expression, so any regex
			// metacharacters in the list keep their regex meaning.
			str= str.replaceAll(SeparatorConfig.separators[i], "");
		}

		return str;
	}


	public static String normalizePhone(String str){
		str = stripSymbols(str);
		// A string shorter than 11 characters becomes ""; a longer one keeps only its last 11, so
		// a 14-character string loses its first three characters.
		if (str.length() < 11) {
			str = "";
		} else if (str.length() != 11) {
			str = str.substring(str.length() - 11, str.length());
		}

		return str;
	}

	/**
	 * True only when the stripped number is exactly 11 characters long and starts with one of the
	 * comma-separated prefixes in filter, or with "+86" followed by one of them.
	 */
	public static boolean containsPhone(String str, String filter){
		boolean result = false;
		str = stripSymbols(str);
		if (!StringUtil.isBlank(str)) {
			if(str.length()==11){
				String[] filters = filter.split(",");
				for(int i=0; i<filters.length; i++){
					if(str.indexOf(filters[i])==0 || str.indexOf("+86" + filters[i])==0){
						result = true;
						break;
					}
				}
			}
		}
		
		return result;
	}
}
