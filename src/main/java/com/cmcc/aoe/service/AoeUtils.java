/*
 * Static helpers for a push client: device and network facts, installed-app queries, and choosing
 * among push services installed by different apps. Apps join a push channel through their
 * aoe_push_channel manifest meta-data, DEFAULT when absent, and most service and app lookups keep
 * only packages whose channel equals AoeConfig.pushChannel. That shared field is filled lazily
 * from this app's own manifest by ensureAppId, which the channel-aware methods call before
 * comparing. Device id, subscriber id, MAC and screen data feed the user-agent and token builders,
 * and nextSequence advances a counter kept in AoeConfig.
 */
package com.cmcc.aoe.service;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.cmcc.aoe.log.AoeLog;
import com.cmcc.aoe.common.AoeConfig;
import com.cmcc.aoe.common.AppInfo;
import com.cmcc.aoe.push.AOEService;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class AoeUtils {

    public static byte flags[] = new byte[]{0x01, 0x00 };

    /** 获取当前进程名字 */
    public static String getProcessName(Context context, int pid) {
        // Scans the running app processes for the given pid; with no match the empty string is
        // returned, and if several entries share the pid the last one wins.
        String processName = "";
        ActivityManager manager = (ActivityManager) context
                .getSystemService(android.content.Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }

    private static String getPushChannel(PackageItemInfo pm) {
        // Callers must pass an item whose metaData is non-null, and both callers check that first.
        // A missing aoe_push_channel key falls back to DEFAULT, so an app that declares no channel
        // joins the DEFAULT channel.
        String pushChannel = pm.metaData.getString("aoe_push_channel");
        if (pushChannel == null) {
            pushChannel = "DEFAULT";
        }
        return pushChannel;

    }

    public final static String stripPackagePrefix(String paramString) {
        // Only input starting with package: is changed, e.g. "package:com.example.app " becomes
        // "com.example.app" with the remainder trimmed; null, empty or unprefixed input is
        // returned as given, untrimmed.
        String str = null;
        if (paramString != null) {
            if (paramString.length() > 0) {
                if (paramString.startsWith("package:")) {
                    str = paramString.substring("package:".length()).trim();
                    return str;
                }
            }
        }
        return paramString;
    }

    /** 检测本地是否存在appid */
    public final static boolean hasLocalAppId() {
        return (AoeConfig.appId != null) && (AoeConfig.appId.length() > 0);
    }

    /** 检测 网络是否正常 */
    public static final boolean isNetworkAvailable(Context paramContext) {
        AoeLog.debug("AOESERVICES", "isNetworkAvailable START");
        // Returns true only when an active network exists and reports itself both available and
        // connected; no active network gives false, and the log lines are written only on success.
        boolean isConnected = false;
        boolean isAvailable = false;
        ConnectivityManager cm = (ConnectivityManager)
                paramContext.getSystemService("connectivity");
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if ((netInfo != null)) {
            isAvailable = netInfo.isAvailable();
            isConnected = netInfo.isConnected();
            if (isAvailable && isConnected) {
                AoeLog.debug("AOESERVICES", "NetworkInfo isAvailable() = "
                        + netInfo.isAvailable());
                AoeLog.debug("AOESERVICES",
                        "NetworkInfo isConnected() = " + netInfo.isConnected());
                return true;
            }
        }
        return false;
    }

    /**
     * 检测当前aoe服务是否启动
     * @param serviceClassName 当前服务的类名
     */
    public final static boolean isAoeServiceRunning(Context context, String serviceClassName) {

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(android.content.Context.ACTIVITY_SERVICE);

        // At most 100 running services are examined, so a matching service beyond that limit is
        // not seen.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(100);
        if (serviceList.size() > 0) {
            // Filling AoeConfig.pushChannel here makes the comparison below use this app's
            // declared channel rather than an unset value.
            ensureAppId(context);
            for (int i = 0; i < serviceList.size(); i++) {
                // A service counts only when its class name matches and its package declares the
                // same push channel as this app, so a same-named service on another channel is
                // ignored.
                if (serviceList.get(i).service.getClassName().equals(
                        serviceClassName)) {
                    String runningPushChannel = getChannelForPackage(context,
                            serviceList.get(i).service.getPackageName());
                    if (runningPushChannel != null
                            && runningPushChannel.equals(AoeConfig.pushChannel)) {
                        // 找到运行的服务在
                        return true;
                    }
                }
            }

        }
        return false;

    }

    private final static String sha256Hex(String input) {
        // Returns the lowercase hex SHA-256 of the input's UTF-8 bytes, 64 characters long. If
        // SHA-256 is unavailable the input comes back unchanged, and if UTF-8 encoding fails the
        // result is null.
        MessageDigest localMessageDigest = null;
        try {
            localMessageDigest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return input;
        }
        byte[] arrayOfByte = null;
        try {
            arrayOfByte = input.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        localMessageDigest.update(arrayOfByte);
        arrayOfByte = localMessageDigest.digest();

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < arrayOfByte.length; ++i) {
            // Masking with 0xFF turns the signed byte into 0..255 and single digits are
            // zero-padded, e.g. byte 0x0A gives "a", padded to "0a", so every byte takes exactly
            // two characters.
            String hexString = Integer.toHexString(0xFF & arrayOfByte[i]);
            if (hexString.length() == 1) {
                sb.append('0');
            }
            sb.append(hexString);
        }
        return sb.toString();

    }

    /** 获取本地aoe中所有的appid */
    public final static HashMap getInstalledAppIds(Context context) {

        PackageManager pm = context.getPackageManager();

        // Runs first so AoeConfig.pushChannel holds this app's channel before each package is
        // compared against it.
        ensureAppId(context);
        final List packageInfo = pm
                .getInstalledApplications(PackageManager.GET_META_DATA);
        // Maps app id to package name for installed apps that declare a non-empty
        // appid_with_aoe_push and the same push channel as this app; if two packages give the same
        // id, the later one in the list replaces the earlier.
        HashMap ret = new HashMap();
        Iterator it = packageInfo.iterator();
        while (it.hasNext()) {
            ApplicationInfo pi = (ApplicationInfo) it.next();
            Bundle metaData = pi.metaData;

            if (metaData != null) {
                String appid = metaData
                        .getString("appid_with_aoe_push");
                String pushChannel = getPushChannel(pi);
                // The stored id is the text between the first "(" and the first ")", e.g. a value
                // of "push(12345)" yields "12345".
                if (pushChannel != null
                        && pushChannel.equals(AoeConfig.pushChannel)
                        && appid != null && appid.length() > 0) {
                    // 得到包含有aoe信息的appid
                    appid = appid.substring(appid.indexOf("(") + 1,
                            appid.indexOf(")"));
                    // 得到该appid的packagename
                    String packageName = pi.packageName;
                    AoeLog.debug("AOESERVICES",
                            "installedPackagesWithAOEInfo appid = " + appid);
                    AoeLog.debug("AOESERVICES",
                            "installedPackagesWithAOEInfo packageName = "
                                    + packageName);
                    ret.put(appid, packageName);
                }
            }
        }
        return ret;
    }

    /**
     * 检测手机中是否存在key
     */
    public final static boolean hasSecret() {
        return (AoeConfig.getSecret() != null)
                && (AoeConfig.getSecret().length > 0);

    }

    /**
     * 检测某个应用是否运行
     * @param processName 当前准备检测应用程序的进程名
     */
    public final static boolean isProcessRunning(Context context,
                                                 String processName) {
        // Matches the exact process name; a null or empty process list gives false, and the loop
        // stops at the first hit.
        boolean processRunning = false;
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(android.content.Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procList = activityManager
                .getRunningAppProcesses();
        // Finding application process is running on the device or not
        if (procList != null && procList.size() > 0) {
            for (int i = 0; i < procList.size(); i++) {
                if (procList.get(i).processName.equals(processName)) {
                    processRunning = true;
                    break;
                }
            }
        }
        return processRunning;

    }

    /** 返回注册的运行service */
    public final static ResolveInfo findRegisteredService(Context context,
                                                          String serviceClassName) {
        // Returns the register-action resolve entry whose package and class match a running
        // service of the given class and whose package shares this app's push channel; null when
        // there is none, and only the first 100 running services are examined.
        ResolveInfo matchInfo = null;
        ActivityManager activityManager = ((ActivityManager) context
                .getSystemService("activity"));

        List serviceList = activityManager.getRunningServices(100);
        ensureAppId(context);
        if (serviceList.size() > 0) {
            for (int i = 0; i < serviceList.size(); ++i) {
                ActivityManager.RunningServiceInfo service = (ActivityManager.RunningServiceInfo) serviceList
                        .get(i);

                if (!service.service.getClassName().equals(serviceClassName)) {
                    continue;
                }

                // The register action is queried again for each running service with the matching
                // class name, with manifest meta-data included.
                List resolveResults = context.getPackageManager()
                        .queryIntentServices(new Intent("com.cmcc.aoe.push.Register"), PackageManager.GET_META_DATA);

                for (int j = 0; j < resolveResults.size(); ++j) {
                    ResolveInfo currentResolveInfo = (ResolveInfo) resolveResults
                            .get(j);

                    // Resolved services that are not the very component found running are skipped;
                    // package and class must both match.
                    if ((!currentResolveInfo.serviceInfo.packageName
                            .equals(service.service.getPackageName()))
                            || (!currentResolveInfo.serviceInfo.name
                            .equals(service.service.getClassName())))
                        continue;
                    String pushChannel = getChannelForPackage(context,
                            currentResolveInfo.serviceInfo.packageName);
                    // The first match on the same channel is returned at once; later candidates
                    // are not examined.
                    if (pushChannel != null
                            && pushChannel.equals(AoeConfig.pushChannel)) {
                        matchInfo = currentResolveInfo;
                        return matchInfo;
                    }

                }

            }

            return null;
        }

        return null;
    }

    public final static String getPhoneNumber(Context context) {
        context.getSystemService("phone");

        return null;
    }

    public final static boolean hasLocalConfig() {
        return (AoeConfig.localConfig != null)
                && (AoeConfig.localConfig.length() > 0);
    }

    /** 根据包名获取程序信息 */
    public final static AppInfo getSelectedAppInfo(Context paramContext,
                                                   String paramString) {
        // Holds package name, display label and version name, or is returned as null rather than
        // partly filled when the package is not installed.
        AppInfo localAppInfo = new AppInfo();
        PackageManager pm = paramContext.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(paramString, 0);
            localAppInfo.packageName = pi.applicationInfo.packageName;
            localAppInfo.appLabel = pm.getApplicationLabel(pi.applicationInfo)
                    .toString();
            localAppInfo.versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
            AoeLog.error("AOESERVICES", "getSelectedAppInfo e:"
                    + localNameNotFoundException.toString());
            localAppInfo = null;
            localNameNotFoundException.printStackTrace();

        }
        return localAppInfo;

    }

    public final static String getDeviceId(Context paramContext) {
        TelephonyManager tm = (TelephonyManager) paramContext
                .getSystemService("phone");
        // Null when the telephony service is unavailable; otherwise whatever the platform reports
        // as the device id, which may itself be null.
        return tm != null ? tm.getDeviceId() : null;
    }

    public final static boolean isDebugMode() {
        return false;
    }

    public final static int nextSequence() {
        // The shared counter wraps before it can overflow: once it reaches Integer.MAX_VALUE it is
        // reset to 0, so the next returned value is 1. From a non-negative start, results
        // therefore stay within 1..Integer.MAX_VALUE.
        if (AoeConfig.sequence >= Integer.MAX_VALUE) {
            AoeConfig.sequence = 0;
        }

        return (++AoeConfig.sequence);
    }

    public final static String getMacAddress(Context paramContext) {
        // Null when there is no WifiManager or no connection info.
        WifiManager localWifiManager = (WifiManager) paramContext
                .getSystemService("wifi");
        if (localWifiManager != null) {
            WifiInfo localWifiInfo = localWifiManager.getConnectionInfo();
            if (localWifiInfo != null) {
                return localWifiInfo.getMacAddress();
            }
        }
        return null;
    }

    private final static String getChannelForPackage(Context paramContext,
                                                     String paramString) {
        // Reads another package's aoe_push_channel meta-data. A missing key gives DEFAULT, but a
        // package that is not installed keeps the initial empty string, which never equals a
        // non-empty local channel.
        PackageManager pm = paramContext.getPackageManager();
        String pushChannel = "";
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(paramString,
                    PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            pushChannel = metaData.getString("aoe_push_channel");

        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
            localNameNotFoundException.printStackTrace();
        }
        if (pushChannel == null) {
            pushChannel = "DEFAULT";
        }
        return pushChannel;
    }

    public final static String getOsVersion() {
        // No separator is inserted, e.g. release 9 gives "Android9".
        return "Android" + Build.VERSION.RELEASE;
    }

    public final static String generateDeviceToken(Context context) {
        // The token is the SHA-256 hex of an identifier followed by the current local time
        // formatted to the second, so calls in different seconds yield different tokens.
        String token = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.CHINA).format(new Date(System.currentTimeMillis()));
        String str = getDeviceId(context);
        // A null device id falls back to the Wi-Fi MAC, and if that is also null there is no
        // token; an empty device id yields null without trying the MAC.
        if (str == null) { // 无法获取设备标识
            str = getMacAddress(context);
            if (str == null) {
                return null;
            }
            token = sha256Hex(str + token);

        } else if (str.length() > 0) {
            token = sha256Hex(str + token);
        } else {
            token = null;
        }

        return token;
    }

    public final static String getDeviceModel() {

        return Build.MODEL;
    }

    public final static String getScreenSize(Context paramContext) {

        // Returns width and height in pixels of the default display joined by "*", e.g. 720*1280.
        WindowManager localWindowManager = (WindowManager) paramContext
                .getSystemService("window");
        Display localDisplay = localWindowManager.getDefaultDisplay();
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        localDisplay.getMetrics(localDisplayMetrics);
        return localDisplayMetrics.widthPixels + "*"
                + localDisplayMetrics.heightPixels;
    }

    public final static String getSubscriberId(Context paramContext) {
        TelephonyManager tm = (TelephonyManager) paramContext
                .getSystemService("phone");
        return tm != null ? tm.getSubscriberId() : null;
    }

    public final static String getUserAgent(Context paramContext) {

        // For example, release 9, model X and a 720*1280 screen give "UA:
        // AOIP=1.0;OS=Android9;DEV=X;SCREEN=720*1280".
        String str1 = "UA: AOIP=1.0;OS=" + getOsVersion() + ";" + "DEV="
                + Build.MODEL + ";" + "SCREEN=" + getScreenSize(paramContext);
        String str2 = getSubscriberId(paramContext);
        // The IMSI part is appended only when a non-empty subscriber id is available.
        if ((str2 == null) || (str2.length() <= 0)) {
            return str1;
        }
        str1 = str1 + ";" + "IMSI=" + str2;
        return str1;
    }

    public final static ResolveInfo getLatestService(Context context) {
        // Picks one service among all that answer the register action: the highest service_version
        // on this app's push channel, ties broken by the earliest apk modification time, and the
        // first resolved service as a last resort.
        Intent actionIntent = new Intent("com.cmcc.aoe.push.Register");
        List resolveList = context.getPackageManager().queryIntentServices(actionIntent, PackageManager.GET_META_DATA);
        AoeLog.info("AOESERVICES", "[getLastService] services:" + resolveList);
        // Must run before the channel comparisons in both passes below.
        ensureAppId(context);
        ResolveInfo result = null;
        float version = 0.0F;
        Bundle bundle;

        // First pass finds the highest service_version among same-channel services. The comparison
        // is strict, so the first service reaching the maximum is kept, and a service whose
        // version is 0 or missing (getFloat then returns 0) is never picked here.
        for (int i = 0; i < resolveList.size(); i++) {
            ResolveInfo currentResolveInfo = (ResolveInfo) resolveList.get(i);
            bundle = currentResolveInfo.serviceInfo.metaData;
            float sv = bundle.getFloat("service_version");
            if (sv > version) {
                String pushChannel = getChannelForPackage(context,
                        currentResolveInfo.serviceInfo.packageName);
                if (pushChannel != null
                        && pushChannel.equals(AoeConfig.pushChannel)) {

                    version = sv;
                    result = currentResolveInfo;
                }
            }
        }
        List l = new LinkedList();
        // Second pass collects every same-channel service whose version equals that maximum, e.g.
        // A 1.2, B 1.5, C 1.5 give maximum 1.5 and the list [B, C]; if no version exceeded 0, it
        // collects the same-channel services at 0.
        for (int i = 0; i < resolveList.size(); i++) {
            ResolveInfo currentResolveInfo = (ResolveInfo) resolveList.get(i);
            bundle = currentResolveInfo.serviceInfo.metaData;
            float sv = bundle.getFloat("service_version");
            if (sv == version) {

                String pushChannel = getChannelForPackage(context,
                        currentResolveInfo.serviceInfo.packageName);
                if (pushChannel != null
                        && pushChannel.equals(AoeConfig.pushChannel)) {
                    l.add(currentResolveInfo);
                }
            }
        }
        // 最高版本的服务有多个时，选择apk修改时间最早的应用
        // 先获取安装的app信息
        HashMap lastModifiedMap = new HashMap();
        // The time tie-break runs only for two or more candidates; with one, the first-pass result
        // stands. getAppsWithAOEInfo supplies each candidate's apk path, so a candidate whose app
        // lacks appid meta-data gets no timestamp.
        if (l.size() > 1) {
            List apps = getAppsWithAOEInfo(context);
            AoeLog.info("AOESERVICES", "appInfos.size" + apps.size());
            for (Iterator i = l.iterator(); i.hasNext();) {
                ResolveInfo pkgResolveInfo = (ResolveInfo) i.next();
                for (Iterator k = apps.iterator(); k.hasNext();) {
                    ApplicationInfo appInfo = (ApplicationInfo) k.next();

                    if (pkgResolveInfo.serviceInfo.packageName
                            .equals(appInfo.packageName)) {
                        String apkPath = appInfo.sourceDir;
                        File apk = new File(apkPath);
                        long last = apk.lastModified();
                        // Keys are modification times; two apks with the same time share a key and
                        // the later candidate overwrites the earlier one.
                        lastModifiedMap.put(last, pkgResolveInfo);
                        AoeLog.info("AOESERVICES",
                                "[getLastService] appInfo.packageName:"
                                        + appInfo.packageName);
                        AoeLog.info("AOESERVICES", "[getLastService] modify time:"
                                + last);
                    }
                }

            }
        }

        // The smallest timestamp wins, e.g. B at 2000 and C at 1000 selects C, and this replaces
        // the first-pass result whenever the map has any entry.
        if (!lastModifiedMap.isEmpty()) {
            Set s = lastModifiedMap.keySet();
            long min = 0L;
            AoeLog.info("AOESERVICES", "map.size:" + lastModifiedMap.size());
            Iterator i = s.iterator();
            if (i.hasNext()) {
                min = ((Long) i.next()).longValue();
                while (i.hasNext()) {
                    long k = ((Long) i.next()).longValue();
                    if (k < min) {
                        min = k;
                    }
                }
            }
            // The primitive min is autoboxed to a Long here, matching the Long keys put above.
            result = (ResolveInfo) lastModifiedMap.get(min);
        }
        AoeLog.info("AOESERVICES", "[getLastService] version:" + version);
        // With no same-channel candidate at all, the first resolved service is returned regardless
        // of channel; the result is null only when nothing answers the action.
        if ((result == null) && (resolveList.size() > 0)) {
            result = (ResolveInfo) resolveList.get(0);
            AoeLog.info("AOESERVICES", "[getLastpackagename]:"
                    + result.serviceInfo.packageName);
        }
        return result;
    }

    public final static boolean checkNetworkCountry(Context paramContext) {
        AoeLog.debug("AOESERVICES", "checkNetWorkCountry START");
        // Defaults to true: only an active mobile network whose country ISO code is not "cn" gives
        // false, while Wi-Fi, other network types or no active network pass. The operator code is
        // only logged.
        boolean ret = true;
        ConnectivityManager localConnectivityManager = (ConnectivityManager) paramContext
                .getSystemService("connectivity");
        NetworkInfo localNetworkInfo = localConnectivityManager
                .getActiveNetworkInfo();
        if (localNetworkInfo != null && localNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            TelephonyManager localTelephonyManager = (TelephonyManager) paramContext
                    .getSystemService("phone");
            String str1 = localTelephonyManager.getNetworkCountryIso();
            String str2 = localTelephonyManager.getNetworkOperator();
            AoeLog.info("AOESERVICES", "checkNetWorkCountry countryIso = " + str1);
            AoeLog.info("AOESERVICES", "checkNetWorkCountry countryOpr = " + str2);
            if (!str1.equals("cn")) {
                ret = false;
            } else {
                ret = true;
            }
        }
        AoeLog.debug("AOESERVICES", "checkNetWorkCountry END, ret = " + ret);
        return ret;
    }

    /** 根据aoe 获取当前程序的appid */
    public final static String getAppId(Context context) {
        // Returns the text between the parentheses of this app's appid_with_aoe_push meta-data,
        // e.g. "app(42)" gives "42"; an absent or empty value, or a failed lookup, leaves the
        // empty string.
        String appid = "";
        String packageName = context.getPackageName();
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            String appidValue = metaData.getString("appid_with_aoe_push");
            if (appidValue != null && appidValue.length() > 0) {
                appid = appidValue.substring(appidValue.indexOf("(") + 1,
                        appidValue.indexOf(")"));
            }
        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
            localNameNotFoundException.printStackTrace();
        }

        return appid;
    }

    public final static String getAOEVersion(Context context) {
        // Looks up the AOEService component inside the calling app's own package and returns its
        // service_version meta-data as text, e.g. 1.5 gives "1.5"; the empty string when that
        // component is not declared.
        ComponentName localComponentName = new ComponentName(context,
                AOEService.class);
        PackageManager localPackageManager = context.getPackageManager();

        ServiceInfo localServiceInfo = null;
        String version = "";

        try {
            localServiceInfo = localPackageManager.getServiceInfo(
                    localComponentName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
            AoeLog.error("AOESERVICES",
                    "getAOEVersion e:" + localNameNotFoundException.toString());
            localServiceInfo = null;
            localNameNotFoundException.printStackTrace();

        }

        if (localServiceInfo != null) {
            version = String.valueOf(localServiceInfo.metaData
                    .getFloat("service_version"));
        }

        return version;
    }

    /** 获取用户应用程序列表 */
    public final static List getUserApps(Context context) {
        // Builds one AppInfo per installed package whose flags lack bit 0x1
        // (ApplicationInfo.FLAG_SYSTEM), each with package name, display label and version name.
        List res = new ArrayList();
        PackageManager pm = context.getPackageManager();
        List packageInfo = pm.getInstalledPackages(0);
        for (int i = 0; i < packageInfo.size(); i++) {
            PackageInfo packageInfo1 = (PackageInfo) packageInfo.get(i);
            // 跳过系统应用
            if ((packageInfo1.applicationInfo.flags & 0x00000001) > 0) {
                continue;
            }
            AppInfo appInfo = new AppInfo();
            appInfo.packageName = packageInfo1.applicationInfo.packageName;
            appInfo.appLabel = pm.getApplicationLabel(
                    packageInfo1.applicationInfo).toString();
            appInfo.versionName = packageInfo1.versionName;
            res.add(appInfo);
        }
        return res;

    }

    /** 为应用程序设置pushChannel */
    public final static void ensureAppId(Context context) {
        // Loads AoeConfig.pushChannel from this app's manifest only while it is null or empty, so
        // the lookup normally happens once; if loading yields the empty string, later calls repeat
        // it.
        if (AoeConfig.pushChannel == null
                || AoeConfig.pushChannel.length() <= 0) {
            AoeConfig.pushChannel = loadPushChannel(context);
        }
    }

    /**
     * 找到安装程序中指明pushChannel 的应用
     */
    private final static List getAppsWithAOEInfo(Context context) {

        // Keeps installed apps carrying any appid_with_aoe_push value, even an empty one unlike
        // getInstalledAppIds, on the same push channel as this app; getLatestService reads their
        // sourceDir. A package that disappears between the two lookups is skipped.
        List appInfos = new LinkedList();
        ensureAppId(context);
        PackageManager pm = context.getPackageManager();
        List packages = pm.getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = (PackageInfo) packages.get(i);
            try {
                ApplicationInfo appInfo = pm.getApplicationInfo(
                        packageInfo.packageName, PackageManager.GET_META_DATA);
                if (appInfo.metaData != null) {
                    String appId = appInfo.metaData
                            .getString("appid_with_aoe_push");
                    String pushChannel = getPushChannel(appInfo);

                    if (appId != null && pushChannel != null
                            && pushChannel.equals(AoeConfig.pushChannel)) {
                        appInfos.add(appInfo);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        }
        return appInfos;

    }

    /**
     * 取得推送通道
     */
    private final static String loadPushChannel(Context context) {
        AoeLog.info("AOESERVICES", "getAOEPushChannel START");
        // Reads aoe_push_channel from this app's own manifest: a missing key gives DEFAULT, while
        // a failed package lookup keeps the empty string.
        String pushChannel = "";
        String packageName = context.getPackageName();
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            pushChannel = metaData.getString("aoe_push_channel");

        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
            localNameNotFoundException.printStackTrace();
        }
        if (pushChannel == null) {
            pushChannel = "DEFAULT";
        }
        AoeLog.info("AOESERVICES", "getAOEPushChannel pushChannel:" + pushChannel);
        AoeLog.info("AOESERVICES", "getAOEPushChannel END");
        return pushChannel;

    }
}
