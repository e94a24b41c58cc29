/*
 * Static helpers for an Android client: package and network checks, a device identifier, toasts,
 * and a small store of login state in the private "session" preferences file. Phone number and
 * password are written encrypted through AesCrypto and read back as the stored ciphertext.
 * isLoginValid requires both of them plus the boolean flag that markLoggedIn and markLoggedOut
 * set. Three save/get pairs keep a formatted last-refresh timestamp per screen key, and the
 * methods at the end only forward to others under the names callers use.
 */
package com.obnolio.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.obnolio.dcop.util.StringUtil;
import com.obnolio.framework.download.TaskFlags;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CommonUtils {
	private static AppLogger logger = AppLogger.getInstance();

	/**
	 * 判断指定包名的应用是否已安装
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
		// A NameNotFoundException from the package manager is the not-installed case, so it is
		// swallowed and ret stays false. A null or empty name skips the lookup entirely.
		boolean ret = false;
		try {
			if (packageName != null && !"".equals(packageName)) {
				if (context.getPackageManager().getApplicationInfo(packageName, 0) != null) {
					ret = true;
				}
			}
		} catch (NameNotFoundException e) {
		}
		return ret;
	}

	/**
	 * 计算字符串的哈希值（乘数33），返回其绝对值的字符串
	 */
	public static String hashString(String input) {
		// Polynomial hash with multiplier 33 over the UTF-16 chars, wrapping on long overflow. For
		// example, "ab" gives 0*33+97=97, then 97*33+98=3299, returned as "3299". A negative sum
		// is negated before it is turned into text.
		long h = 0;
		int len = input.length();
		for (int i = 0; i < len; i++) {
			h = (h * 33) + input.charAt(i);
		}
		return String.valueOf(h < 0 ? 0 - h : h);
	}

	/**
	 * 安装APK
	 * 
	 * @param filePath
	 */
	public static void installApk(Activity activity, String filePath) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
		activity.startActivity(i);
	}

	/**
	 * 
	 * @return boolean 表示 是否存在外部存储，有true，无false
	 */
	public static boolean isExternalStorageMounted() {
		// Compares the storage state with MEDIA_MOUNTED only, so read-only mounted storage counts
		// as not mounted.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * 获取version信息
	 * 
	 * @param context
	 * @return
	 */
	public static String getAppVersionName(Context context) {
		// Returns null when the app's own package cannot be looked up, after printing the stack
		// trace.
		String versionName = null;
		PackageManager manager = context.getPackageManager();
		try {
			versionName = manager.getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return versionName;
	}

	public static String getUuid(Context ctx) {
		// The raw ID is cached as a JVM system property keyed by the package name. Every call
		// within one process therefore sees the same value, while a new process builds a fresh one
		// from a random UUID plus the current millis. Only the returned copy passes through
		// AesCrypto.
		String uuid = System.getProperty(ctx.getPackageName(), null);
		if (uuid == null) {
			uuid = "android:" + UUID.randomUUID().toString() + System.currentTimeMillis();
			System.setProperty(ctx.getPackageName(), uuid);
		}
		return AesCrypto.encrypt(uuid);
	}

	/**
	 * 
	 * @param context
	 * @return boolean <li> 是否有网络 true 有 false 无</li>
	 */
	public static boolean isNetworkConnected(Context context) {
		// A null context, a missing ConnectivityManager or no active network all yield false.
		// Otherwise the result is the active network's connected state.
		boolean flag = false;
		if (context == null) {
			logger.info("CommonUtils-isWap_context null");
			flag = false;
		} else {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm == null) {
				logger.info("CommonUtils-isWap_ConnectivityManager null");
				flag = false;
			} else {
				NetworkInfo networkInfo = cm.getActiveNetworkInfo();
				if (networkInfo == null) {
					logger.info("CommonUtils-isWap_networkInfo null");
					flag = false;
				} else {
					flag = networkInfo.isConnected();
				}
			}
		}
		return flag;
	}

	/***
	 * 弹出Toast
	 * 
	 * @param context
	 * @param text
	 */
	public static void showToast(Context context, String text) {
		// The toast is centred on screen instead of using the default bottom position.
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/***
	 * 判断手机是否是Wap网络
	 * 
	 * @param context
	 * @return boolean
	 */
	public static boolean isWapNetwork(Context context) {
		// Starts true and is cleared on every path but one: the active network is mobile and the
		// system default proxy host is non-empty (netType 1). Wi-Fi (3), mobile without a proxy
		// (2) and other types (-1) all return false, and those values are only logged.
		boolean flag = true;
		logger.info("checkNetWorkType_checkNetWorkType--> start!");
		if (context == null) {
			logger.info("CommonUtils-isWap_context null");
			flag = false;
		} else {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager == null) {
				logger.info("CommonUtils-isWap_ConnectivityManager null");
				flag = false;
			} else {
				NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
				if (networkInfo == null) {
					logger.info("CommonUtils-isWap_networkInfo null");
					flag = false;
				} else {
					// 1: 移动网络且有代理(wap)，2: 移动网络无代理，3: wifi，-1: 其他
					int netType = -1;
					int nType = networkInfo.getType();
					logger.info("CommonUtils-isWap_nType=" + nType);
					logger.info("networkInfo.getExtraInfo()_networkInfo.getExtraInfo() is--> "
							+ networkInfo.getExtraInfo());
					if (nType == ConnectivityManager.TYPE_MOBILE) {
						// The proxy host, not the network's extra info, decides between 1 and 2.
						// An empty string counts as no proxy.
						String extraInfo = Proxy.getDefaultHost();
						if (extraInfo != null && !extraInfo.equals("")) {
							netType = 1;
						} else {
							netType = 2;
						}
						logger.info("CommonUtils-isWap_proxyHost = " + extraInfo);
					} else if (nType == ConnectivityManager.TYPE_WIFI) {
						netType = 3;
					}
					logger.info("CommonUtils-isWap_netType=" + netType);
					if (netType == 1) {
						logger.info("CommonUtils-iswap_true");
					} else {
						logger.info("CommonUtils-iswap_false");
						flag = false;
					}
				}
			}
		}
		return flag;
	}

	/**
	 * 获取保存的手机号（已加密）
	 * 
	 * @param ctx
	 * @return
	 */
	public static String getPhoneNumber(Context ctx) {
		if (ctx == null) {
			return "";
		}
		// Returns the ciphertext written by setPhoneNumber, or null if it was never set, and ""
		// for a null context.
		SharedPreferences ses = ctx.getSharedPreferences("session", Context.MODE_PRIVATE);

		String ret = ses.getString("phone_number", null);
		return ret;
	}

	/**
	 * 加密保存手机号，为null时清除
	 * 
	 * @param ctx
	 * @param phoneNumber
	 */
	public static void setPhoneNumber(Context ctx, String phoneNumber) {
		// The number is encrypted before the commit. A null number removes the key instead of
		// storing anything.
		if (phoneNumber != null && ctx != null) {
			SharedPreferences session = ctx.getSharedPreferences("session", Context.MODE_PRIVATE);
			session.edit().putString("phone_number", AesCrypto.encrypt(phoneNumber)).commit();
		} else if (phoneNumber == null) {
			ctx.getSharedPreferences("session", Context.MODE_PRIVATE).edit().remove("phone_number").commit();
		}
	}

	/**
	 * 保存号码类型判断，为null时清除
	 * 
	 * @param ctx
	 * @param type
	 */
	public static void setMobileJudge(Context ctx, String type) {
		// Stored as plain text, unlike phone and password; a null type removes the key.
		if (type != null && ctx != null) {
			SharedPreferences session = ctx.getSharedPreferences("session", Context.MODE_PRIVATE);
			session.edit().putString("mobile_judge", type).commit();
		} else if (type == null) {
			ctx.getSharedPreferences("session", Context.MODE_PRIVATE).edit().remove("mobile_judge")
					.commit();
		}
	}

	/**
	 * 保存会话中的键值
	 * 
	 * @param ctx
	 * @param key
	 * @param value
	 */
	public static void saveSessionValue(Context ctx, String key, String value) {
		if (ctx != null) {
			SharedPreferences session = ctx.getSharedPreferences("session", Context.MODE_PRIVATE);
			// commit writes synchronously. A null value is passed on to putString, which
			// SharedPreferences treats as removing the key.
			session.edit().putString(key, value).commit();
		}
	}

	/**
	 * 读取会话中的键值
	 * 
	 * @param ctx
	 * @param key
	 */
	public static String getSessionValue(Context ctx, String key) {
		if (ctx != null) {
			return ctx.getSharedPreferences("session", Context.MODE_PRIVATE).getString(key, null);
		}
		return null;
	}

	/**
	 * 
	 * @param ctx
	 * @return
	 */
	public static String getMobileJudge(Context ctx) {
		// Defaults to "" both for a null context and for an absent key, where getPhoneNumber gives
		// null.
		if (ctx == null) {
			return "";
		}
		SharedPreferences ses = ctx.getSharedPreferences("session", Context.MODE_PRIVATE);
		String ret = ses.getString("mobile_judge", "");
		return ret;
	}

	/**
	 * 加密保存密码，为null时清除
	 * 
	 * @param ctx
	 * @param nickname
	 */
	public static void setPassword(Context ctx, String nickname) {
		// The value is encrypted with AesCrypto before storing under "password"; null removes that
		// key.
		if (nickname != null && ctx != null) {
			SharedPreferences session = ctx.getSharedPreferences("session", Context.MODE_PRIVATE);
			session.edit().putString("password", AesCrypto.encrypt(nickname)).commit();
		} else if (nickname == null) {
			ctx.getSharedPreferences("session", Context.MODE_PRIVATE).edit().remove("password")
					.commit();
		}
	}

	/**
	 * 密码
	 * 
	 * @param ctx
	 * @return
	 */
	public static String getPassword(Context ctx) {
		if (ctx != null) {
			SharedPreferences ses = ctx.getSharedPreferences("session", Context.MODE_PRIVATE);

			// Returns the stored ciphertext, not the plain text passed to setPassword.
			String ret = ses.getString("password", null);
			return ret;
		} else {
			return null;
		}
	}

	/**
	 * 判断是否需要登录
	 * 
	 * @param ctx
	 * @return
	 */
	public static boolean isLoginValid(Context ctx) {
		// The log masks the password as "******" but writes the stored phone value as is.
		String log = "getPwd(ctx) = " + (getPassword(ctx) != null ? "******" : null) + " ,  getPhoneNum(ctx) = "
				+ getPhoneNumber(ctx) + " , getLoginTag(ctx) = " + getLoginTag2(ctx);
		logger.info(log);

		// All three must hold: a non-blank stored password, a non-blank stored phone and the
		// "logou_tag" flag set to true. After markLoggedOut, for example, the result is false even
		// though both credentials are still stored.
		boolean ret = StringUtil.isNotBlank(getPassword(ctx))
				&& StringUtil.isNotBlank(getPhoneNumber(ctx)) && getLoginTag2(ctx);

		return ret;

	}

	/**
	 * 登出、退出登录
	 * 
	 * @param ctx
	 */
	public static void markLoggedOut(Context ctx) {

		// Only the flag changes; phone, password and session ID stay. A later markLoggedIn alone
		// therefore makes isLoginValid true again while both credentials remain.
		ctx.getSharedPreferences("session", Context.MODE_PRIVATE).edit()
				.putBoolean("logou_tag", false).commit();
	}

	/**
	 * 标记已登录
	 * 
	 * @param ctx
	 */
	public static void markLoggedIn(Context ctx) {

		ctx.getSharedPreferences("session", Context.MODE_PRIVATE).edit()
				.putBoolean("logou_tag", true).commit();
	}

	/**
	 * 读取登录标记
	 * 
	 * @param ctx
	 * @return
	 */
	private static boolean getLoginTag2(Context ctx) {
		// False when the context is null or the flag was never written.
		boolean ret = false;
		if (ctx != null) {
			SharedPreferences session = ctx.getSharedPreferences("session", Context.MODE_PRIVATE);
			ret = session.getBoolean("logou_tag", false);
		}
		return ret;
	}

	/**
	 * sessionid，每次用户登录时，存在会话标识*****
	 * 
	 * @param ctx
	 * @param sessionId
	 */
	public static void setSessionId(Context ctx, String sessionId) {
		// A null ID is ignored and does not clear the stored one, unlike the phone and password
		// setters. setCookiesId behaves the same way.
		if (sessionId != null && ctx != null) {
			SharedPreferences session = ctx.getSharedPreferences("session", Context.MODE_PRIVATE);
			session.edit().putString("session_id", sessionId).commit();
		}
	}

	/**
	 * sessionid，每次用户登录时，存在会话标识*****
	 * 
	 * @param ctx
	 * @return sessionid
	 */
	public static String getSessionId(Context ctx) {
		// Defaults to "" when no ID is stored or the context is null.
		String ret = "";
		if (ctx != null) {
			SharedPreferences ses = ctx.getSharedPreferences("session", Context.MODE_PRIVATE);
			ret = ses.getString("session_id", "");
		}
		return ret;
	}

	/**
	 * 添加Cookies，客户端每次请求在这里获取*************
	 * 
	 * @param ctx
	 * @param Cookies
	 */
	public static void setCookiesId(Context ctx, String Cookies) {
		if (Cookies != null && ctx != null) {
			SharedPreferences session = ctx.getSharedPreferences("session", Context.MODE_PRIVATE);
			session.edit().putString("cookies_id", Cookies).commit();
		}
	}

	/**
	 * 获取Cookies，客户端每次请求在这里获取*************
	 * 
	 * @param ctx
	 * @return cookies
	 */
	public static String getCookiesId(Context ctx) {
		String ret = "";
		if (ctx != null) {
			SharedPreferences ses = ctx.getSharedPreferences("session", Context.MODE_PRIVATE);
			ret = ses.getString("cookies_id", "");
		}
		return ret;
	}

	/**
	 * 保存账单查询界面刷新时间
	 * 
	 * @param ctx
	 */
	public static void saveBillRefreshTime(Context ctx) {
		if (ctx != null) {
			// The time is formatted in the default time zone with second precision, as yyyy-MM-dd
			// HH:mm:ss text.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			String RefreshTime = df.format(new Date());
			SharedPreferences session = ctx.getSharedPreferences("session", Context.MODE_PRIVATE);
			session.edit().putString("LastRefreshTime_bill", RefreshTime).commit();
		}
	}

	/**
	 * 获取账单查询界面刷新时间
	 * 
	 * @param ctx
	 */
	public static String getBillRefreshTime(Context ctx) {
		// When no time was saved, the current time is returned instead, so a first read looks like
		// a refresh just now. Unlike the saver, this needs a non-null context.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String curTime = df.format(new Date());
		SharedPreferences ses = ctx.getSharedPreferences("session", Context.MODE_PRIVATE);
		String ret = ses.getString("LastRefreshTime_bill", curTime);

		return ret;
	}

	/**
	 * 保存红包查询界面刷新时间
	 * 
	 * @param ctx
	 */
	public static void saveRedPacketRefreshTime(Context ctx) {
		if (ctx != null) {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			String RefreshTime = df.format(new Date());
			SharedPreferences session = ctx.getSharedPreferences("session", Context.MODE_PRIVATE);
			session.edit().putString("LastRefreshTime_redPacket", RefreshTime).commit();
		}
	}

	/**
	 * 获取红包查询界面刷新时间
	 * 
	 * @param ctx
	 */
	public static String getRedPacketRefreshTime(Context ctx) {
		// Same fallback to the current time as getBillRefreshTime, but for the red-packet key.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String curTime = df.format(new Date());
		SharedPreferences ses = ctx.getSharedPreferences("session", Context.MODE_PRIVATE);
		String ret = ses.getString("LastRefreshTime_redPacket", curTime);
		return ret;
	}

	/**
	 * 保存赠送红包查询界面刷新时间
	 * 
	 * @param ctx
	 */
	public static void saveDonateRedPacketRefreshTime(Context ctx) {
		if (ctx != null) {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			String RefreshTime = df.format(new Date());

			SharedPreferences session = ctx.getSharedPreferences("session", Context.MODE_PRIVATE);
			session.edit().putString("LastRefreshTime_DonateredPacket", RefreshTime).commit();
		}
	}

	/**
	 * 获取赠送红包查询界面刷新时间
	 * 
	 * @param ctx
	 */
	public static String getDonateRedPacketRefreshTime(Context ctx) {
		// Same fallback to the current time, for the donate key.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String curTime = df.format(new Date());
		SharedPreferences ses = ctx.getSharedPreferences("session", Context.MODE_PRIVATE);
		String ret = ses.getString("LastRefreshTime_DonateredPacket", curTime);
		return ret;
	}

	// 获取终端的唯一标识
	public static String getDeviceId2(Context ctx) {
		// Every return path of resolveDeviceId passes its value through AesCrypto.encrypt, so
		// callers get encrypted output.
		return resolveDeviceId(ctx);
	}

	/**
	 * 
	 * @param context
	 * @return device_id
	 */
	private static String resolveDeviceId(Context context) {
		// Tries the sources in order and returns the first non-blank one, encrypted: telephony
		// device ID, Wi-Fi MAC, SIM serial, ANDROID_ID, then getUuid. Any exception, such as a
		// missing permission or a null manager, jumps to the catch, which takes getUuid's value.
		// The final lines then log and encrypt that value.
		String device_id = null;
		try {
			// initialize telephony manager
			TelephonyManager telManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);

			device_id = telManager.getDeviceId();// DeviceId

			// detect whether device_id is valid
			if (device_id != null && device_id.trim().length() > 0) {
				return AesCrypto.encrypt(device_id);
			}

			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			// Local Mac address
			String wlanmac = wifi.getConnectionInfo().getMacAddress();
			if (wlanmac != null && wlanmac.trim().length() > 0) {
				device_id = wlanmac;
				Log.i("CommonUtils", "---- wifi mac : " + wlanmac);
				return AesCrypto.encrypt(device_id);
			}

			// SIM serial number
			device_id = telManager.getSimSerialNumber();
			if (device_id != null && device_id.trim().length() > 0) {
				Log.i("CommonUtils", "---- serical number : " + device_id);
				return AesCrypto.encrypt(device_id);
			}

			// android id ,
			device_id = Secure.getString(context.getContentResolver(), Secure.ANDROID_ID);
			if (device_id != null && device_id.trim().length() > 0) {
				Log.i("CommonUtils", "---- androidId : " + device_id);
				return AesCrypto.encrypt(device_id);
			}

			// random device id
			device_id = CommonUtils.getUuid(context);
			if (device_id != null) {
				Log.i("CommonUtils", "---- random uuid : " + device_id);
				return AesCrypto.encrypt(device_id);

			}
		} catch (Exception e) {
			e.printStackTrace();
			device_id = CommonUtils.getUuid(context);
		}
		Log.i("CommonUtils", "--- device_id : " + device_id);
		return AesCrypto.encrypt(device_id);
	}

	/**
	 * 格式化大小
	 * 
	 * @param size
	 * @return
	 */
	public static String formatSize(long size) {
		// Treats size as megabytes. Below 1024 it prints "<n>MB". At 1024 or more it divides by
		// 1024 into GB: exact multiples print as whole numbers (2048 gives "2GB"), and others are
		// formatted to three decimals with the last digit cut (1536 gives "1.500", then "1.50GB").
		// String.format uses the default locale, so the decimal separator can differ.
		String result = "";
		if (size / 1024 > 0) {
			String str = "0";
			if (size % 1024 > 0) {
				float result1 = size / 1024f;
				str = String.format("%.3f", result1);
				str = str.substring(0, str.length() - 1);
			} else {
				long result1 = size / 1024;
				str = String.valueOf(result1);
			}
			result = new StringBuilder(String.valueOf(String.valueOf(str))).append("GB").toString();
		} else {
			result = new StringBuilder(String.valueOf(String.valueOf(size))).append("MB").toString();
		}
		return result;
	}

	/**
	 * 提取出电话字符串
	 * 
	 * @param text
	 * @return
	 */
	public static String extractDigits(String text) {
		// Keeps only the ASCII digits 0 to 9, in order. For example, "+86 138-0000" becomes
		// "861380000". Blank text gives "".
		StringBuilder sb = new StringBuilder();
		if (!StringUtil.isBlank(text)) {
			for (int i = 0; i < text.length(); ++i) {
				char tempChar = text.charAt(i);
				if (tempChar >= '0' && tempChar <= '9') {
					sb.append(tempChar);
				}
			}
		}
		return sb.toString();
	}

	/**
	 * The code in a verification SMS: the first run of digits after "验证码", else the first in the
	 * text, so a validity period or service number beside it is left out.
	 */
	public static String extractSmsCode(String text) {
		// find(start) resets the matcher and scans from that index. indexOf gives -1 without the
		// keyword, and that is clamped to 0. If no digits follow the keyword, find(0) retries from
		// the start. For "[1234] 验证码 567890", the keyword is at 7, so "567890" is returned rather
		// than "1234". text must not be null.
		Matcher digits = Pattern.compile("\\d+").matcher(text);
		return digits.find(Math.max(0, text.indexOf("验证码"))) || digits.find(0) ? digits.group() : "";
	}

	/***
	 * 通用错误提示
	 * 
	 * @param context
	 *            activity上下文
	 */
	public static void showServerErrorToast(Context context) {
		// The toast appears only when TaskFlags.getFailed() returns true; otherwise the call does
		// nothing.
		if (TaskFlags.getFailed()) {
			Toast.makeText(context, "服务器忙或网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}

	public static String getImei(Context context) {
		// Returns the string "null" when the lookup throws, but a real null when getDeviceId
		// returns null. Nothing is encrypted here, unlike getDeviceId2.
		String imei = "null";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			imei = telephonyManager.getDeviceId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imei;
	}

	/**
	 * 获取友盟渠道号
	 * 
	 * @param context
	 * @return
	 */
	public static String getUmengChannel(Context context) {
		// Reads the UMENG_CHANNEL meta-data entry from the manifest. The result is null when the
		// context, package manager, meta-data bundle or key is missing.
		String channel = null;

		if (null != context) {
			try {
				PackageManager pm = context.getPackageManager();
				if (null != pm) {
					ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA); // 根据包名获取AndroidManifest.xml
					if (null != ai && null != ai.metaData) {
						channel = ai.metaData.getString("UMENG_CHANNEL");
					}
				}
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
		}

		return channel;
	}

	// Other names the screens and lists call these by.
	public static void savePreference(Context ctx, String key, String value) {
		saveSessionValue(ctx, key, value);
	}

	public static String getPreference(Context ctx, String key) {
		return getSessionValue(ctx, key);
	}

	public static void updateReceivedHongBaoRefreshTime(Context ctx) {
		saveRedPacketRefreshTime(ctx);
	}

	public static String getReceivedHongBaoRefreshTime(Context ctx) {
		return getRedPacketRefreshTime(ctx);
	}

	public static void updateSentHongBaoRefreshTime(Context ctx) {
		saveDonateRedPacketRefreshTime(ctx);
	}

	public static String getSentHongBaoRefreshTime(Context ctx) {
		return getDonateRedPacketRefreshTime(ctx);
	}

	public static String getUserPhone(Context ctx) {
		return getPhoneNumber(ctx);
	}

	/**
	 * isLoggedIn and isLogin both run isLoginValid, so each call also logs the stored phone value.
	 */
	public static boolean isLoggedIn(Context ctx) {
		return isLoginValid(ctx);
	}

	public static boolean isLogin(Context ctx) {
		return isLoginValid(ctx);
	}
}
