/*
 * Static helpers that gather device, app and network details and build identifiers for the agent:
 * the first line of the CPU info file, app key, channel, token, an MD5 hex digest, timestamps, a
 * session id and the network type. Most lookups catch their own failures, log them through the
 * level-gated log methods at the bottom, and return null or "Unknown" instead of throwing, so
 * callers must handle those fallbacks. getSessionId chains formatTimestamp, getMacAddress2 and
 * hasPermission to choose an identifier.
 */
package app.trace.agent;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import com.cmcc.aoe.service.AoeUtils;
import com.cmcc.aoe.util.PrefStore;

public final class AgentUtils {
	public final static String getCpuInfo() {
		String str = null;
		try {
			// Only the first line of /proc/cpuinfo is read, and the readers are closed only when
			// that read succeeds.
			FileReader fileReader = new FileReader("/proc/cpuinfo");
			try {
				BufferedReader bufferedReader = new BufferedReader(fileReader,
						1024);
				str = bufferedReader.readLine();
				bufferedReader.close();
				fileReader.close();
			} catch (IOException e) {
				logError("Could not read from file /proc/cpuinfo", e);
			}
		} catch (FileNotFoundException e) {
			logError("Could not open file /proc/cpuinfo", e);
		}

		if (str != null) {
			// Keeps the text after the first colon, so "Processor : ARMv7" becomes "ARMv7"; with
			// no colon, indexOf gives -1 and the whole line is kept, trimmed.
			str = str.substring(str.indexOf(':') + 1);
			str = str.trim();
		}

		return str;
	}

	public final static String getAppKey(Context context) {
		String str = null;

		try {
			str = AoeUtils.getAppId(context);
		} catch (Exception ex) {

			logError("Could not read _APPKEY meta-data from AndroidManifest.xml.", ex);
		}

		// A null id stays null, and any exception from the lookup is logged and also yields null.
		return str != null ? str.trim() : null;
	}

	public final static String getChannel(Context context) {

		// 获得渠道名
		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(
					context.getPackageName(),
					PackageManager.GET_META_DATA);
			// "Unknown" is returned when the application info or its meta-data bundle is missing,
			// or when any exception occurs while reading the value.
			if (appInfo != null && appInfo.metaData != null) {
				String channel = appInfo.metaData.get("prob_app_channel").toString();
				if(channel != null){
					return channel;
				}else{
					logWarn("Could not read prob_app_channel meta-data from AndroidManifest.xml.");
					return "Unknown";
				}
			}
		} catch (Exception e) {
			logError("Could not read _CHANNEL meta-data from AndroidManifest.xml.",
					e);
			return "Unknown";
		}
		return "Unknown";
	}

	public final static String getToken(Context context) {
		String str = null;

		try {
			// If the stored token is null, trim throws, the exception is caught and logged, and
			// null is returned.
			str = PrefStore.getAppAOEToken(context, AoeUtils.getAppId(context));
			str = str.trim();
		
		} catch (Exception ex) {

			logError("Could not get token", ex);
		}

		return str;
	}

	public final static String md5(String source) {
		String resultString = "";
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");

			md.update(source.getBytes());

			byte[] a = md.digest();

			StringBuffer sb = new StringBuffer("");

			// Each digest byte becomes two lowercase hex digits, giving 32 characters for MD5's 16
			// bytes; byte -1 becomes 255 and then "ff", and byte 10 becomes "0a" through the
			// leading-zero step.
			for (int i = 0; i < a.length; i++) {
				int c = a[i];
				if (c < 0)
					c += 256;
				if (c < 16)
					sb.append("0");
				sb.append(Integer.toHexString(c));
			}

			resultString = sb.toString();
		} catch (NoSuchAlgorithmException nsae) {

			// On NoSuchAlgorithmException the empty string set above is returned.
			nsae.printStackTrace();
		}
		return resultString;
	}

	public final static String formatTimestamp(Date date) {
		// A new formatter is made on each call, so no SimpleDateFormat instance, which is not
		// thread-safe, is shared; the output is 17 digits: year, month, day, hour, minute, second
		// and milliseconds.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		return dateFormat.format(date);
	}

	public final static String getDateString() {
		Date date = Calendar.getInstance().getTime();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return dateFormat.format(date);
	}

	/**
	 * Builds "timestamp_ID_APPID", where ID is the Wi-Fi MAC, else the subscriber id if
	 * READ_PHONE_STATE is granted, else a random "RID" value; appId must not be null, and the
	 * result is capped at 128 characters.
	 */
	public final static String getSessionId(String appId, Context context) {
		String session;

		String timestamp = formatTimestamp(Calendar.getInstance().getTime());
		String sessid = AgentUtils.getMacAddress2(context);
		String imsi = null;
		if (sessid == null) {
			try {
				TelephonyManager tm = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				if (tm != null
						&& AgentUtils.hasPermission(context,
								"android.permission.READ_PHONE_STATE")) {
					imsi = tm.getSubscriberId();
					if (imsi != null)
						sessid = imsi;
				}
			} catch (Exception ex) {
				logError("Can NOT get imsi for session id", ex);
			}
			if (sessid == null) {
				// Example: a random part of 45678.123456789 gives "RID45678.123456789" (18
				// characters), which is cut to "RID45678.1234567".
				sessid = new StringBuilder().append("RID")
						.append(100000.0 * Math.random() + Math.random())
						.toString();
				if (sessid.length() > 16) {
					sessid = sessid.substring(0, 16);
				}
			}

		}

		// Both parts are upper-cased, so lowercase hex digits in a MAC appear in upper case.
		session = timestamp + "_" + sessid.toUpperCase() + "_"
				+ appId.toUpperCase();

		if (session.length() > 128) {
			session = session.substring(0, 128);
		}

		return session;
	}

	public final static String[] getNetworkType(Context context) {
		// Index 0 holds the connection kind ("Wi-Fi", "2G/3G" or "Unknown"); index 1 holds the
		// mobile subtype name and stays "Unknown" unless the mobile branch sets it.
		String[] netInfo = new String[2];

		netInfo[0] = "Unknown";
		netInfo[1] = "Unknown";

		// access network type
		if (context.getPackageManager().checkPermission(
				"android.permission.ACCESS_NETWORK_STATE",
				context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
			netInfo[0] = "Unknown";
		} else {

			ConnectivityManager curNw = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			if (curNw == null) {
				netInfo[0] = "Unknown";
			} else {
				// Network type 1 is ConnectivityManager.TYPE_WIFI, so a connected Wi-Fi network
				// wins over a connected mobile one.
				if ((curNw.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTED)) {

					netInfo[0] = "Wi-Fi";

				} else {
					NetworkInfo mobNetInfo = curNw
							.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

					if (mobNetInfo != null && mobNetInfo.getState() == NetworkInfo.State.CONNECTED) {
						netInfo[0] = "2G/3G";
						netInfo[1] = mobNetInfo.getSubtypeName();
					} 
				}
			}

		}

		return netInfo;
	}

	public final static String getMacAddress2(Context context) {
		String mac = null;

		try {
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			// Any exception, such as a missing service or a denied permission, is logged and null
			// is returned, which makes getSessionId fall back to other identifiers.
			mac = wifiManager.getConnectionInfo().getMacAddress();
		} catch (Exception ex) {
			logError("Could not read MAC, forget to include ACCESS_WIFI_STATE permission?",
					ex);
		}

		return mac;
	}

	public final static boolean hasPermission(Context context,
			String permission) {
		// 0 is PackageManager.PERMISSION_GRANTED.
		if (context.getPackageManager().checkPermission(permission,
				context.getPackageName()) == 0

		)
			return true;
		else
			return false;
	}

	/**
	 * With LOG_LEVEL at 101 all three methods log; raising it to 102 keeps only errors, and 103 or
	 * more silences them all.
	 */
	public static void logError(String msg, Throwable t) {
		if (AgentConfig.LOG_LEVEL < 103)
			Log.e("TRACE-Agent", msg, t);
	}

	public static void logWarn(String msg) {
		if (AgentConfig.LOG_LEVEL < 102)
			Log.e("TRACE-Agent", msg);
	}

	public static void logInfo(String msg) {
		if (AgentConfig.LOG_LEVEL < 102)
			Log.i("TRACE-Agent", msg);
	}

}
