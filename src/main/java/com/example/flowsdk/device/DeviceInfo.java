package com.example.flowsdk.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * The device identifiers the pay request sends; "" where the system gives none.
 */
public final class DeviceInfo {
	private DeviceInfo() {
	}

	public static String getImei(Context context) {
		try {
			// Without the phone-state permission, SecurityException gives "".
			return text(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
		} catch (SecurityException e) {
			return "";
		}
	}

	public static String getMac(Context context) {
		WifiInfo info = wifi(context);
		// No Wi-Fi service or connection info gives "".
		return info == null ? "" : text(info.getMacAddress());
	}

	public static String getAndroidId(Context context) {
		return text(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
	}

	public static String getNetworkType(Context context) {
		// No active network gives "".
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return info == null ? "" : text(info.getTypeName());
	}

	public static String getOperator(Context context) {
		// Digits of the network's MCC and MNC; may be empty with no SIM or network.
		return text(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator());
	}

	public static String getBssid(Context context) {
		WifiInfo info = wifi(context);
		return info == null ? "" : text(info.getBSSID());
	}

	private static WifiInfo wifi(Context context) {
		// Taken from the application context, whatever context is passed.
		WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return manager == null ? null : manager.getConnectionInfo();
	}

	private static String text(String value) {
		return value == null ? "" : value;
	}
}
