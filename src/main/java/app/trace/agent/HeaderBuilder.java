/*
 * Builds a JSON header describing the device, app and environment, and reads a cached JSON object
 * back from a private file. buildHeader collects identifiers first. It returns null unless at
 * least one of device id, subscriber id or MAC was obtained and a token and an app key are
 * present. Later lookups that fail put fallback or default values instead of aborting. The MAC
 * lookup also sets AgentConfig.channel as a side effect, and a finished header is committed to
 * SharedPreferences before it is returned.
 */
package app.trace.agent;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public final class HeaderBuilder {
	/**
	 * Returns null when the telephony service is missing, when no identifier is found, when the
	 * token or app key is empty, or on JSONException or SecurityException; other runtime
	 * exceptions propagate to the caller.
	 */
	public static JSONObject buildHeader(final Context context) {
		AgentUtils.logInfo("method----------CreateHeaderJson");
		final JSONObject header = new JSONObject();
		try {

			String deviceId = null;
			String deviceImsi = null;
			String deviceMac = null;
			// validMac starts true and is cleared on a null or failing lookup, whereas the device
			// and IMSI flags start false and are set only when a real value is read.
			boolean validMac = true;
			boolean validDevice = false;
			boolean validImsi = false;
			final TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm == null) {
				AgentUtils.logWarn("No IMEI & IMSI");
				return null;
			}
			try {
				// Without READ_PHONE_STATE both ids stay null, and JSONObject.put with a null
				// value drops the DEVICE_ID and DEVICE_IMSI keys later.
				if (AgentUtils.hasPermission(context,
						android.Manifest.permission.READ_PHONE_STATE)) {
					deviceId = tm.getDeviceId();
					if (deviceId == null) {
						deviceId = FieldKeys.FALLBACK.get();
					} else {
						// Marked valid before hashing, so a hashing failure keeps the raw id
						validDevice = true;
						// With AgentConfig.sending set, the header carries the md5 form of the id
						// instead of the raw value.
						if (AgentConfig.sending) {
							deviceId = AgentUtils.md5(deviceId);
						}
					}

					deviceImsi = tm.getSubscriberId();
					if (deviceImsi == null) {
						deviceImsi = FieldKeys.FALLBACK.get();
					} else {
						validImsi = true;
						if (AgentConfig.sending) {
							deviceImsi = AgentUtils.md5(deviceImsi);
						}
					}
				}
			} catch (Exception ex) {
				// A failure here keeps whatever was already read, and the flags set so far still
				// count in the identity check below.
				AgentUtils.logError("Exception: No IMEI & IMSI", ex);
			}
			try {
				// AgentConfig.channel mirrors the outcome: the raw MAC when one is found, null
				// when the lookup returns null or throws.
				deviceMac = AgentUtils.getMacAddress2(context);
				if (deviceMac == null) {
					deviceMac = FieldKeys.FALLBACK.get();
					AgentUtils.logWarn("Failed to GET mac");
					AgentConfig.channel = null;
					validMac = false;
				} else {
					AgentConfig.channel = deviceMac;
				}
			} catch (Exception ex) {
				// After an exception deviceMac stays null, so the DEVICE_MAC key is left out of
				// the header.
				AgentUtils.logError("Exception: No MAC", ex);
				AgentConfig.channel = null;
				validMac = false;
			}
			// For example, with no phone permission (both phone flags false) and a null MAC, all
			// three flags are false and no header is built.
			if (!validMac && !validImsi && !validDevice) {
				AgentUtils.logWarn("No IMEI, NO MAC, NO IMSI");
				return null;
			}
			final String ueprob_token = AgentUtils.getToken(context);
			if (ueprob_token == null || ueprob_token.length() <= 0) {
				AgentUtils.logWarn("Could not get token");
				return null;
			}

			header.put(FieldKeys.DEVICE_MAC.getName(), deviceMac);
			header.put(FieldKeys.DEVICE_ID.getName(), deviceId);
			header.put(FieldKeys.DEVICE_TOKEN.getName(), ueprob_token);
			header.put(FieldKeys.DEVICE_IMSI.getName(), deviceImsi);
			header.put(FieldKeys.DEVICE_MODEL.getName(), Build.MODEL);
			header.put(FieldKeys.DEVICE_MANUFACTURE.getName(),
					Build.MANUFACTURER);

			final String ueprob_channel = AgentUtils.getChannel(context);
			header.put(FieldKeys.CHANNEL.getName(), ueprob_channel);
			final String ueprob_key = AgentUtils.getAppKey(context);
			if (ueprob_key == null || ueprob_key.length() <= 0) {
				AgentUtils.logWarn("No appkey");
				return null;
			}
			
			// The app key is suffixed, so a key "abc" is sent as "abc-Android".
			header.put(FieldKeys.APP_KEY.getName(), ueprob_key + "-Android");

			final SharedPreferences prefs = context.getSharedPreferences(
					"ueprob_user_id_" + context.getPackageName(),
					Context.MODE_PRIVATE);
			// The user id comes from a separate per-package prefs file and reads "unknown" until
			// something stores it.
			final String ueprob_uid = prefs.getString(
					FieldKeys.USER_ID.getName(), "unknown");
			
			header.put(FieldKeys.USER_ID.getName(), ueprob_uid);
			try {
				final PackageInfo pi = context.getPackageManager()
						.getPackageInfo(context.getPackageName(), 0);
				final String app_versionName = pi.versionName;
				final int app_versionCode = pi.versionCode;
				header.put(FieldKeys.APP_VERSION.getName(), app_versionName);
				header.put(FieldKeys.VERSION_CODE.getName(), app_versionCode);
			} catch (PackageManager.NameNotFoundException e) {
				header.put(FieldKeys.APP_VERSION.getName(),
						FieldKeys.FALLBACK.get());
				header.put(FieldKeys.VERSION_CODE.getName(),
						FieldKeys.FALLBACK.get());
			}

			header.put(FieldKeys.SDK_TYPE.getName(), "Android");
			header.put(FieldKeys.SDK_VERSION.getName(), Build.VERSION.SDK_INT);
			header.put(FieldKeys.OS.getName(), "Android");
			header.put(FieldKeys.OS_VERSION.getName(), Build.VERSION.RELEASE);

			final Configuration conf = new Configuration();
			// 8 is the default offset in hours whenever the locale, calendar or time zone is
			// unavailable.
			int timezone_num = 8;
			Settings.System.getConfiguration(context.getContentResolver(), conf);
			if (conf.locale != null) {
				header.put(FieldKeys.COUNTRY.getName(), conf.locale.getCountry());
				header.put(FieldKeys.LANGUAGE.getName(), conf.locale.toString());

				// Calendar.getInstance(locale) still uses the device's default time zone; the
				// locale affects only the calendar itself.
				Calendar cal = Calendar.getInstance(conf.locale);
				if (cal != null) {
					TimeZone timeZone = cal.getTimeZone();
					if (timeZone != null) {
						// getRawOffset is in milliseconds and ignores daylight saving; integer
						// division truncates toward zero, so +5:30 (19,800,000 ms) gives 5 and
						// -3:30 gives -3.
						timezone_num = timeZone.getRawOffset() / (1000 * 60 * 60);
						header.put(FieldKeys.TIMEZONE.getName(), timezone_num);
					} else {
						header.put(FieldKeys.TIMEZONE.getName(), timezone_num);
					}
				} else {
					header.put(FieldKeys.TIMEZONE.getName(), timezone_num);
				}
			} else {
				header.put(FieldKeys.COUNTRY.getName(), FieldKeys.FALLBACK.get());
				header.put(FieldKeys.LANGUAGE.getName(), FieldKeys.FALLBACK.get());
				header.put(FieldKeys.TIMEZONE.getName(), timezone_num);
			}
			try {
				final DisplayMetrics dm = new DisplayMetrics();
				String device_resolution = "";
				WindowManager mWM = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
				mWM.getDefaultDisplay().getMetrics(dm);
				int width = dm.widthPixels;
				int height = dm.heightPixels;

				// Height comes first: a display 1080 pixels wide and 1920 tall gives "1920*1080".
				device_resolution = String.valueOf(height) + "*" + String.valueOf(width);
				header.put(FieldKeys.RESOLUTION.getName(), device_resolution);
			} catch (Exception ex) {
				header.put(FieldKeys.RESOLUTION.getName(),
						FieldKeys.FALLBACK.get());
			}

			try {
				final String[] ueprob_device_network_type =
						AgentUtils.getNetworkType(context);
				
				header.put(FieldKeys.ACCESS.getName(),
						ueprob_device_network_type[0]);
				
				// The second array element is used only when the access type is "2G/3G"; any other
				// type gets the fallback subtype.
				if (ueprob_device_network_type[0].equals("2G/3G")) {
					header.put(FieldKeys.ACCESS_SUBTYPE.getName(),
							ueprob_device_network_type[1]);
				} else {
					header.put(FieldKeys.ACCESS_SUBTYPE.getName(),
							FieldKeys.FALLBACK.get());
				}

			} catch (Exception e) {
				// On failure only ACCESS is overwritten with the fallback, so ACCESS_SUBTYPE may
				// be left unset.
				header.put(FieldKeys.ACCESS.getName(),
						FieldKeys.FALLBACK.get());
			}

			try {
				header.put(FieldKeys.CARRIER.getName(), tm.getNetworkOperatorName());
			} catch (Exception ee) {
				header.put(FieldKeys.CARRIER.getName(), FieldKeys.FALLBACK.get());
			}
			// Location is added only when AgentConfig.crashReport is set. Known coordinates go in
			// as strings, unknown ones as the number 0.0, so the value type differs between the
			// two cases.
			if (AgentConfig.crashReport) {
				LocationProvider location = new LocationProvider(context);

				Location currentLoc;
				currentLoc = location.getLocation();
				if (currentLoc != null) {
					final String latitude2 = String.valueOf(currentLoc
							.getLatitude());
					final String longitude2 = String.valueOf(currentLoc
							.getLongitude());
					header.put(FieldKeys.LAT.getName(), latitude2);
					header.put(FieldKeys.LNG.getName(), longitude2);
				} else {
					header.put(FieldKeys.LAT.getName(), 0.0);
					header.put(FieldKeys.LNG.getName(), 0.0);
				}
			}
			final String ueprob_cpu_info = AgentUtils.getCpuInfo();
			header.put(FieldKeys.CPU.getName(), ueprob_cpu_info);
			final SharedPreferences updatePrefs = CachePrefs
					.getUpdateStatusPrefs(context);
			// Task_id is an empty string when the update-status prefs hold none.
			final String Task_id = updatePrefs.getString("Task_id", "");
			header.put(FieldKeys.TASK_ID.getName(), Task_id);
		} catch (final JSONException e) {
			// Any JSONException from a put discards the partly built header, and nothing is
			// persisted.
			return null;
		} catch (final SecurityException se) {
			// SecurityExceptions from the phone-id reads are already caught by the inner handler,
			// so this branch only sees ones thrown by later lookups.
			AgentUtils.logError("Failed to get IMEI. Forget to add "
					+ "permission READ_PHONE_STATE", se);
			return null;
		}

		// The prefs file is named from the header file name with the package name appended again,
		// and the whole JSON text is stored under the HEADER key.
		String file_name = CachePrefs.getHeaderFileName(context) +
				context.getPackageName();
		final SharedPreferences headerPrefs = context.getSharedPreferences(
				file_name, Context.MODE_PRIVATE);
		SharedPreferences.Editor headerEditor = headerPrefs.edit();
		headerEditor.putString(FieldKeys.HEADER.getName(), header.toString());
		// commit writes synchronously on the calling thread, and the header is returned whatever
		// commit reports.
		headerEditor.commit();
		return header;
	}
	
	/**
	 * Reads the whole file named by CacheFile.getCacheFileName and parses it as one JSON object; a
	 * missing, unreadable or empty file, or text that is not valid JSON, yields null.
	 */
	public static JSONObject readCachedHeader(final Context context) {
		final String cache_file_name =
				CacheFile.getCacheFileName(context);
		try {
			final FileInputStream settingsInputStream =
					context.openFileInput(cache_file_name);
			// The file is read in 16384-byte chunks, and each chunk is appended to the text until
			// read returns -1.
			final byte[] buffer = new byte[16384];
			String datas = "";
			while (true) {
				final int length = settingsInputStream.read(buffer);
				if (length == -1) {
					break;
				}
				datas += new String(buffer, 0, length);
			}
			if (datas.length() != 0) {
				try {
					final JSONObject result = new JSONObject(datas);
					return result;
				} catch (JSONException ex) {
					// Corrupt text deletes both the header file and the cache, and the method then
					// falls through to return null.
					CachePrefs.deleteHeaderFile(context);
					CacheFile.deleteCache(context);
				} finally {
					// The finally block closes the stream after both a successful parse and a
					// failed one.
					settingsInputStream.close();
				}
			}
		} catch (final FileNotFoundException e) {
			return null;
		} catch (final IOException e) {
			return null;
		}
		return null;
	}
}
