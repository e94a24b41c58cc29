/*
 * Holds device and client facts as static fields, filled in one pass by init from the given
 * Context; until init runs they keep their declared defaults or are null. init is synchronized, so
 * concurrent calls run one after another. Later derived values reuse earlier ones: userAgent and
 * screenSize need the screen size, and signKey needs versionName and packageName.
 */
package com.obnolio.framework.config;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.obnolio.framework.R;
import com.obnolio.framework.utils.CommonUtils;

public final class AppConfig {

	public static String packageName = "";// 包名
	/**
	 * 客户端内部版本号
	 */
	public static String clientVersion = "1.0.0";
	public static String userAgent;// 自定义userAgent，格式为Android_V4.3/1280*800
	/**
	 * 渠道ID
	 */
	public static String channelId = "0";// 渠道ID
	public static String deviceId;// 手机的唯一标识
	public static String appName = "Sample_Client";// 应用名称
	public static String screenSize;// 屏幕尺寸，高*宽
	public static String versionName;
	public static String signKey;// 签名
	public static int screenHeight;// 屏幕参数
	public static int screenWidth;// 屏幕参数
	public static boolean isReady = false;
	public static String defaultCode = "000000";
	public static String extraInfoA = "";
	public static String extraInfoB = "";
	public static String deviceModel = Build.MODEL; // 设备型号
	public static String deviceBrand = Build.BRAND;// 设备品牌
	public static int networkType = 0; // 网络类型
	public synchronized static void init(Context context) {
		appName = context.getString(R.string.app_name);

		DisplayMetrics dm = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(dm);
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;

		context.getSystemService(Context.TELEPHONY_SERVICE);
		
		packageName = context.getPackageName();
		// Width comes first here, so an 800x1280 portrait screen with version 4.3 gives
		// "Android_V4.3/800*1280", while screenSize below reverses the order to "1280*800".
		userAgent = "Android_V" + CommonUtils.getAppVersionName(context) + "/"
				+ screenWidth + "*" + screenHeight;
		
		deviceId = CommonUtils.getUuid(context);

		screenSize = screenHeight + "*" + screenWidth;

		versionName = CommonUtils.getAppVersionName(context);
		// Derived by hashing the concatenation of version name, package name and a fixed suffix.
		signKey = CommonUtils.hashString(versionName + packageName + "SIGN_SALT_PLACEHOLDER");
		channelId = CommonUtils.getUmengChannel(context);
	}

}
