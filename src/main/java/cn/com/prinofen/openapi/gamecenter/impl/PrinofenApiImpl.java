/*
 * Implements the game-center API on top of the Prinofen app and a remote HTTPS service: login,
 * OAuth token refresh and revocation, server calls for user info, portraits, friends, bills,
 * moments shares and messages, and intent-based shares into the Prinofen app. Each server call
 * first reads the cached access token through getLocalToken, which queries the database behind
 * Utils.dbAdapter on the caller's thread. If there is no token it fails at once with status -3.
 * Otherwise it builds a body, posts it on a new thread, and maps 200 to a parsed result and other
 * statuses to failure callbacks, so those callbacks run off the caller's thread. appId and appKey
 * are static and shared by all instances and static helpers.
 */
package cn.com.prinofen.openapi.gamecenter.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import cn.com.prinofen.openapi.gamecenter.IPrinofenApi;
import cn.com.prinofen.openapi.gamecenter.entity.BillResult;
import cn.com.prinofen.openapi.gamecenter.entity.Friend;
import cn.com.prinofen.openapi.gamecenter.entity.FriendPortrait;
import cn.com.prinofen.openapi.gamecenter.entity.MultiImgShareInfo;
import cn.com.prinofen.openapi.gamecenter.entity.PersonInfo;
import cn.com.prinofen.openapi.gamecenter.entity.PersonPortrait;
import cn.com.prinofen.openapi.gamecenter.entity.RelationState;
import cn.com.prinofen.openapi.gamecenter.entity.TokenTime;
import cn.com.prinofen.openapi.gamecenter.interfaces.OnGetFriendsListener;
import cn.com.prinofen.openapi.gamecenter.interfaces.OnGetFriendsPortraitListener;
import cn.com.prinofen.openapi.gamecenter.interfaces.OnGetPortraitListener;
import cn.com.prinofen.openapi.gamecenter.interfaces.OnGetUserInfoListener;
import cn.com.prinofen.openapi.gamecenter.interfaces.OnLoginListener;
import cn.com.prinofen.openapi.gamecenter.interfaces.OnLogoutListener;
import cn.com.prinofen.openapi.gamecenter.interfaces.OnSendMsgToFriendsListener;
import cn.com.prinofen.openapi.gamecenter.interfaces.OnShareAppToBesideListener;
import cn.com.prinofen.openapi.gamecenter.interfaces.OnUploadBillListener;
import cn.com.prinofen.openapi.gamecenter.interfaces.RefreshTokenListener;
import cn.com.prinofen.openapi.gamecenter.net.DataParser;
import cn.com.prinofen.openapi.gamecenter.net.HttpUtil;
import cn.com.prinofen.openapi.gamecenter.net.RequestResult;
import cn.com.prinofen.openapi.gamecenter.ui.loginPageAct;
import cn.com.prinofen.openapi.gamecenter.util.LogF;
import cn.com.prinofen.openapi.gamecenter.util.Utils;
import cn.com.prinofen.openapi.gamecenter.xml.PullBesidesInfoParser;
import cn.com.prinofen.openapi.gamecenter.xml.PullBillResultParser;
import cn.com.prinofen.openapi.gamecenter.xml.PullFriendParser;
import cn.com.prinofen.openapi.gamecenter.xml.PullFriendPortraiParser;
import cn.com.prinofen.openapi.gamecenter.xml.PullMsgInfoParser;
import cn.com.prinofen.openapi.gamecenter.xml.PullPersonInfoParser;
import cn.com.prinofen.openapi.gamecenter.xml.PullPersonPortraitParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 飞信接口实现类
 */
public class PrinofenApiImpl implements IPrinofenApi {
	/**
	 * Application context taken from the constructor argument. It is used for PackageManager
	 * lookups and for every Toast, so those do not depend on the Context passed to each call.
	 */
	private final Context mContext;
	/**
	 * Static and package-visible, so each new instance overwrites the id seen by every instance,
	 * by getAppId and by the static getMyUid.
	 */
	static String appId = "";
	/**
	 * Static, so it is shared the same way as appId. It only feeds the MD5 signature in
	 * refreshToken and the empty check in loginSDK.
	 */
	private static String appKey = "";
	/**
	 * Holds the last versionName read from PackageManager. It stays null until
	 * isPrinofenAppSupportCurrentApi or loginSDK finds Prinofen installed.
	 */
	private String mPrinofenAppSupportApiVersionCode;
	private static final String TAG ="PrinofenApiImpl" ;
	/**
	 * Package looked up in PackageManager for the version checks. VERSION_CODE below is the
	 * fallback returned when that lookup fails.
	 */
	public static final String PACKAGE_NAME = "cn.com.prinofen";
	public static final String VERSION_CODE = "1.0.0";
	/**
	 * Holds the most recent download dialog. Each downloadPrinofen call replaces it, and it is
	 * shown but never dismissed from this class.
	 */
	private AlertDialog dialog;
	
	/**
	 * Stores the application context and overwrites the shared static credentials.
	 * Utils.getInstance is called here, before any method touches Utils.dbAdapter.
	 */
	public PrinofenApiImpl(Context context, String appID, String appKey) {
		mContext = context.getApplicationContext();
		appId = appID;
		PrinofenApiImpl.appKey = appKey;
		Utils.getInstance(context);
	}

	/**
	 * Minimum Prinofen version for app-based login. It is compared as text in
	 * isPrinofenAppSupportCurrentApi, not through compareVersionName.
	 */
	private final static String FETIONVERSION = "5.4.0";
	
	@Override
	public boolean isPrinofenAppSupportCurrentApi(Context context) {
		// The version is read only when the package is installed, which avoids the
		// NameNotFoundException path in getPrinofenSupportApiVersionCode.
		if(Utils.isPrinofenInstalled(context)){
			mPrinofenAppSupportApiVersionCode = getPrinofenSupportApiVersionCode();
			LogF.d(TAG, "prinofen version:"+mPrinofenAppSupportApiVersionCode);
		}
		// The version is compared as text with compareToIgnoreCase, not as numbers, against
		// FETIONVERSION. mPrinofenAppSupportApiVersionCode is only refreshed when Prinofen is
		// installed. If it is not installed, the first operand of && is false, so the possibly
		// null field is never dereferenced.
		return Utils.isPrinofenInstalled(context)
				&& mPrinofenAppSupportApiVersionCode
						.compareToIgnoreCase(FETIONVERSION) >= 0;
	}
	
	/**
	 * This returns the installed Prinofen versionName, or "1.0.0" when the package is not found.
	 * versionName may itself be null if the package does not declare one.
	 */
	private String getPrinofenSupportApiVersionCode() {
		PackageManager pm = mContext.getPackageManager();
		String versionName = VERSION_CODE;
		try {
			// Flags 0 requests no extra package details; versionName is filled in without any
			// flag.
			PackageInfo packageInfo = pm.getPackageInfo(PACKAGE_NAME, 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
	
	@Override
	public void loginSDK(Context context, String pakageName,
			OnLoginListener listener) {
		LogF.d(TAG, "pakageName:"+pakageName);
		// Only a null or empty appKey or package name is rejected. In that case onFail gets status
		// -7 synchronously on the caller's thread, so listener must be non-null here even though
		// the other branch checks it.
		if (null == appKey || "".equals(appKey) || null == pakageName
				|| "".equals(pakageName)) {
			RequestResult result = new RequestResult();
			result.setStatusCode(-7);
			result.setResultInfo("appkey error");
			listener.onFail(result);
		} else {
			// This refreshes the version before the support check. isPrinofenAppSupportCurrentApi
			// refreshes it again when Prinofen is installed.
			if(Utils.isPrinofenInstalled(context)){
				mPrinofenAppSupportApiVersionCode = getPrinofenSupportApiVersionCode();
				LogF.d(TAG, "prinofen version:"+mPrinofenAppSupportApiVersionCode);
			}
			// When Prinofen is missing or too old, login falls back to the in-SDK web page. That
			// needs an Activity context (see wapAuth). If the listener is null, nothing happens at
			// all.
			if (!isPrinofenAppSupportCurrentApi(context)) {
				if(null != listener){
					Utils.mOnLoginListener = listener;
					wapAuth(context);
				}
			} else {
				// The listener is parked in Utils before launching Prinofen, because the result
				// arrives later, outside this call.
				Utils.mOnLoginListener = listener;
				Utils.requestPrinofenLauch(context, appId, pakageName);
			}
		}
	}

	@Override
	public void refreshToken(final Context context,final RefreshTokenListener listener) {
		// Both values are looked up by the shared static appId. uid is read now because the
		// database row is rewritten with it after a successful refresh.
		final String token = Utils.getLocalRefreshToken(appId);
		final String uid = Utils.getLocalUid(appId);
		// Only a null refresh token short-circuits. The failure callback then runs on the caller's
		// thread, unlike every later callback, which runs on the worker thread.
		if (null == token) {
			RequestResult result = new RequestResult();
			result.setStatusCode(-3);
			result.setResultInfo("token is null");
			listener.onFail(result);
			LogF.d(TAG, "refreshToken:"+result.getStatusCode()+"="+result.getResultInfo());
		} else {
			// The HTTP round trip and the database write both run on this new thread. Nothing
			// joins it, so refreshToken returns before the result is known.
			Thread thread = new Thread(new Runnable() {
				
				public void run() {
					HashMap<String, String> header = new HashMap<String, String>();
					StringBuffer body = new StringBuffer();
					StringBuffer unsign = new StringBuffer();
					
					// One millisecond timestamp is used twice: inside the signature and as the
					// state parameter, so the server sees the same time that was signed.
					String time = String.valueOf(System.currentTimeMillis());
					// The signature input is appKey followed by the timestamp. With appKey "k" and
					// time "123" it digests the bytes of "k123", and the hex digest is upper-cased
					// when appended as client_secret.
					unsign.append(appKey).append(time);
					MessageDigest messageDigest;
					try {
						messageDigest = MessageDigest.getInstance("MD5");
					} catch (NoSuchAlgorithmException e) {
						RequestResult  result = new RequestResult();
						
						result.setResultInfo(e.toString());
						result.setStatusCode(-2);
						listener.onFail(result);
						LogF.d(TAG, "refreshToken:"+result.getStatusCode()+"="+result.getResultInfo());
						return;
					}
					// String.getBytes() with no argument encodes with the platform default
					// charset.
					messageDigest.update(unsign.toString().getBytes());
					String sign = Utils.bytesToHexString(messageDigest.digest());
					
					LogF.d(TAG, time);
					// Standard OAuth refresh form with grant_type refresh_token. Each value is
					// appended as it stands.
					body.append("refresh_token=").append(token)
							.append("&client_id=").append(appId)
							.append("&client_secret=")
							.append(sign.toUpperCase()).append("&state=")
							.append(time).append("&grant_type=")
							.append("refresh_token");
					header.put("Content-Type",
							"application/x-www-form-urlencoded;charset=utf-8");
					LogF.d(TAG, "refreshToken request");
					// The path carries a trailing "?", but all parameters travel in the POST body.
					RequestResult result = HttpUtil.httpsPost(context,
							"oapi.feixin.10086.cn/oms-oauth2",
							"/auth/oauth2/token?", body.toString(), header);
					LogF.d(TAG, "refreshToken,response:"+
							result.getStatusCode()+"="+result.getResultInfo());
					// Only 200 is parsed. access_token, refresh_token and expires_in must all be
					// present; any missing or malformed field ends with onFail and status -2, and
					// nothing is written.
					if (result.getStatusCode() == 200) {
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(
									result.getResultInfo());
						} catch (JSONException e) {
							result.setStatusCode(-2);
							result.setResultInfo(e.toString());
							listener.onFail(result);
							LogF.d(TAG, "refreshToken:"+result.getStatusCode()+"="+result.getResultInfo());
							return;
						}
						String acctoken = null;
						try {
							acctoken = jsonObject.getString("access_token");
						} catch (JSONException e) {
							result.setStatusCode(-2);
							result.setResultInfo(e.toString());
							listener.onFail(result);
							LogF.d(TAG, "refreshToken:"+result.getStatusCode()+"="+result.getResultInfo());
							return;
						}
						String reftoken = null;
						try {
							reftoken = jsonObject.getString("refresh_token");
						} catch (JSONException e) {
							result.setStatusCode(-2);
							result.setResultInfo(e.toString());
							listener.onFail(result);
							LogF.d(TAG, "refreshToken:"+result.getStatusCode()+"="+result.getResultInfo());
							return;
						}
						String invalidtime = null;
						try {
							// Converts the server's lifetime in seconds into an absolute expiry in
							// milliseconds. For expires_in "3600" this is now plus 3,600,000.
							// getLocalToken later compares that value, stored as text, with
							// System.currentTimeMillis().
							invalidtime = String.valueOf(Long
									.parseLong(jsonObject
											.getString("expires_in"))
									* 1000 + System.currentTimeMillis());
						} catch (NumberFormatException e) {
							result.setStatusCode(-2);
							result.setResultInfo(e.toString());
							listener.onFail(result);
							LogF.d(TAG, "refreshToken:"+result.getStatusCode()+"="+result.getResultInfo());
							return;
						} catch (JSONException e) {
							result.setStatusCode(-2);
							result.setResultInfo(e.toString());
							listener.onFail(result);
							LogF.d(TAG, "refreshToken:"+result.getStatusCode()+"="+result.getResultInfo());
							return;
						}
						// Opening, querying and closing happen in this order around updateCont.
						// The cursor is closed before the adapter, and onSuccess runs only after
						// the write and both closes.
						Utils.dbAdapter.open();
						Cursor cursor = Utils.dbAdapter.getCont(appId);
						if (null != cursor && cursor.getCount() > 0
								&& cursor.moveToFirst()) {
							Utils.dbAdapter.updateCont(appId, uid,
									acctoken, invalidtime,
									reftoken);
						} else {
							Utils.dbAdapter
									.updateCont(appId, uid, acctoken,
											invalidtime, reftoken);
						}
						if (null != cursor) {
							cursor.close();
						}
						Utils.dbAdapter.close();
						listener.onSuccess();
						LogF.d(TAG, "refreshToken sucess");
					} else if (result.getStatusCode() == 401) {
						listener.onTokenInvalid();
					} else {
						listener.onFail(result);
					}
				}
			});
			thread.start();
		}
	}

	@Override
	public void getUserInfo(final Context context,
			final OnGetUserInfoListener listener) {
		// getLocalToken also blanks an expired row. An expired token is therefore treated exactly
		// like a missing one and reported with -3.
		String token = getLocalToken();
		if (null == token) {
			RequestResult result = new RequestResult();
			result.setStatusCode(-3);
			result.setResultInfo("token is null");
			listener.onFail(result);
			LogF.d(TAG, "getUserInfo:"+result.getStatusCode()+"="+result.getResultInfo());
		} else {
			final StringBuffer string = new StringBuffer();
			// The access token travels in the query string of a GET, unlike the XML POST calls
			// below.
			string.append("/v1/usermodule/getUserInfo.xml?").append(
					"access_token=").append(token);
			Thread thread = new Thread(new Runnable() {
				public void run() {
					RequestResult result = HttpUtil.httpsGet(context,
							"oapi.feixin.10086.cn/gms_interface",
							string.toString());
					LogF.d(TAG, "getUserInfo:"+result.getStatusCode()+"="+result.getResultInfo());
					// The response text is re-encoded as UTF-8 bytes so the pull parser can read
					// it as a stream. Any parse exception becomes status -2.
					if (result.getStatusCode() == 200) {
						PullPersonInfoParser pullPersonInfoParser = new PullPersonInfoParser();
						try {
							List<PersonInfo> list = pullPersonInfoParser
									.parse(new ByteArrayInputStream(result
											.getResultInfo()
											.getBytes("UTF-8")));
							listener.onSuccess(list);
						} catch (UnsupportedEncodingException e) {
							// Unlike the other methods, this method stores the full stack trace
							// text as resultInfo, not just e.toString().
							StringWriter errors = new StringWriter();
							e.printStackTrace(new PrintWriter(errors));
							result.setStatusCode(-2);
							result.setResultInfo(errors.toString());
							listener.onFail(result);
							LogF.d(TAG, "getUserInfo:"+result.getStatusCode()+"="+result.getResultInfo());
						} catch (Exception e) {
							StringWriter errors = new StringWriter();
							e.printStackTrace(new PrintWriter(errors));
							result.setStatusCode(-2);
							result.setResultInfo(errors.toString());
							listener.onFail(result);
							LogF.d(TAG, "getUserInfo:"+result.getStatusCode()+"="+result.getResultInfo());
						}
					} else if (result.getStatusCode() == 401) {
						listener.onTokenInvalid();
					} else {
						listener.onFail(result);
					}
				}
			});
			thread.start();
		}
	}

	@Override
	public void getPortrait(final Context context, final String portraitType,
			final String imageSize, final OnGetPortraitListener listener) {
		final String token = getLocalToken();
		if (null == token) {
			RequestResult result = new RequestResult();
			result.setStatusCode(-3);
			result.setResultInfo("token is null");
			listener.onFail(result);
			LogF.d(TAG, "getPortrait:"+result.getStatusCode()+"="+result.getResultInfo());
		} else {
			// Headers are built on the caller's thread and captured as final for the worker.
			// getFriendsPortrait builds the same headers inside its thread instead.
			final HashMap<String, String> header = new HashMap<String, String>();
			String contentType = "application/xml; charset=utf-8";
			header.put("Content-Type", contentType);
			header.put("Accept-Language", "zh-CN");
			Thread thread = new Thread(new Runnable() {
				public void run() {
					String content = null;
					try {
						// DataParser builds the XML request body. Each of the three checked and
						// unchecked exceptions it can raise becomes a -2 failure before any
						// network call.
						content = DataParser.creatGetPortraitParams(token,
								portraitType, imageSize);
					} catch (IllegalArgumentException e) {
						RequestResult result = new RequestResult();
						result.setStatusCode(-2);
						result.setResultInfo(e.toString());
						listener.onFail(result);
						LogF.d(TAG, "getPortrait:"+result.getStatusCode()+"="+result.getResultInfo());
						return;
					} catch (IllegalStateException e) {
						RequestResult result = new RequestResult();
						result.setStatusCode(-2);
						result.setResultInfo(e.toString());
						listener.onFail(result);
						LogF.d(TAG, "getPortrait:"+result.getStatusCode()+"="+result.getResultInfo());
						return;
					} catch (IOException e) {
						RequestResult result = new RequestResult();
						result.setStatusCode(-2);
						result.setResultInfo(e.toString());
						listener.onFail(result);
						LogF.d(TAG, "getPortrait:"+result.getStatusCode()+"="+result.getResultInfo());
						return;
					}
					LogF.d(TAG, "getPortrait, request");
					RequestResult result = HttpUtil.httpsPost(context,
							"oapi.feixin.10086.cn/gms_interface",
							"/v1/usermodule/getportrait.xml", content, header);
					// On success only the status is logged, not the response body. Failures log
					// both.
					if (result.getStatusCode() == 200) {
						LogF.d(TAG, "getPortrait, response:"+result.getStatusCode());
					} else {
						LogF.d(TAG, "getPortrait, response:"+result.getStatusCode()+"="+result.getResultInfo());
					}
					if (result.getStatusCode() == 200) {
						PullPersonPortraitParser pullPersonPortraitParser = new PullPersonPortraitParser();
						try {
							List<PersonPortrait> list = pullPersonPortraitParser
									.parse(new ByteArrayInputStream(result
											.getResultInfo()
											.getBytes("UTF-8")));
							listener.onSuccess(list);
						} catch (UnsupportedEncodingException e) {
							result.setResultInfo(e.toString());
							result.setStatusCode(-2);
							listener.onFail(result);
							LogF.d(TAG, "getPortrait:"+result.getStatusCode()+"="+result.getResultInfo());
						} catch (Exception e) {
							result.setResultInfo(e.toString());
							result.setStatusCode(-2);
							listener.onFail(result);
							LogF.d(TAG, "getPortrait:"+result.getStatusCode()+"="+result.getResultInfo());
						}
					} else if (result.getStatusCode() == 401) {
						listener.onTokenInvalid();
					} else {
						listener.onFail(result);
					}
				}
			});
			thread.start();
		}
	}

	/**
	 * Maps the relation filter to a service path. state_all_unknown and any other constant keep
	 * getFriends.xml. A null state throws NullPointerException at the switch, on the caller's
	 * thread.
	 */
	private String getUrlfromRelationState(RelationState state) {
		String url = "/v1/usermodule/getFriends.xml";
		switch (state) {
		case state_all_unknown:
			url = "/v1/usermodule/getFriends.xml";
			break;
		case state_only_related:
			url = "/v1/usermodule/getGamesFriends.xml";
			break;
		case state_all:
			url = "/v1/usermodule/getFriendsByGames.xml";
			break;
		default:
			break;
		}
		return url;
	}

	@Override
	public void getFriends(Context context, OnGetFriendsListener listener) {
		// The one-argument form always asks for state_all, which is the getFriendsByGames.xml
		// path.
		getFriends(context, RelationState.state_all, listener);
	}

	@Override
	public void getFriends(final Context context,final RelationState rs,
			final OnGetFriendsListener listener) {
		String token = getLocalToken();
		if (null == token) {
			RequestResult result = new RequestResult();
			result.setStatusCode(-3);
			result.setResultInfo("token is null");
			listener.onFail(result);
			LogF.d(TAG, "getFriends:"+result.getStatusCode()+"="+result.getResultInfo());
		} else {
			// The path is resolved before the thread starts, so a null RelationState fails
			// synchronously and not inside the worker.
			final String url = getUrlfromRelationState(rs);
			
			// A final copy is needed because the anonymous Runnable can only capture final locals.
			final String tokenvalue = token;
			final HashMap<String, String> header = new HashMap<String, String>();
			String type = "application/xml; charset=utf-8";
			header.put("Content-Type", type);
			header.put("Accept-Language", "zh-CN");
			Thread thread = new Thread(new Runnable() {

				public void run() {
					String body = null;
					try {
						// Any exception while building the body, checked or not, is reported as -2
						// and stops the call.
						body = DataParser.creatGetFriendsParams(tokenvalue);
					} catch (Exception e) {
						RequestResult result = new RequestResult();
						result.setStatusCode(-2);
						result.setResultInfo(e.toString());
						LogF.d(TAG, "getFriends:"+result.getStatusCode()+"="+result.getResultInfo());
						listener.onFail(result);
						return;
					}
					LogF.d(TAG, "getFriends, request");
					RequestResult result = HttpUtil.httpsPost(context,
							"oapi.feixin.10086.cn/gms_interface",url, body, header);
					LogF.d(TAG,"getFriends, response:"+
							result.getStatusCode()+"="+result.getResultInfo());
					if (result.getStatusCode() == 200) {
						PullFriendParser pullPersonInfoParser = new PullFriendParser();
						try {
							List<Friend> list = pullPersonInfoParser.parse(
											new ByteArrayInputStream(result
													.getResultInfo()
													.getBytes("UTF-8")));
							listener.onSuccess(list);
						} catch (UnsupportedEncodingException e) {
							result.setStatusCode(-2);
							result.setResultInfo(e.toString());
							listener.onFail(result);
							LogF.d(TAG, "getFriends:"+result.getStatusCode()+"="+result.getResultInfo());
						} catch (Exception e) {
							result.setStatusCode(-2);
							result.setResultInfo(e.toString());
							listener.onFail(result);
							LogF.d(TAG, "getFriends:"+result.getStatusCode()+"="+result.getResultInfo());
						}
					} else if (result.getStatusCode() == 401) {
						listener.onTokenInvalid();
					} else {
						listener.onFail(result);
					}
				}
			});
			thread.start();
		}

	}

	@Override
	public void uploadBill(final Context context, final String sn,
			final String startTime, final String endTime, final String masterID,
			final ArrayList<String> playerIDs, final String state,
			final ArrayList<BillResult> results,
			final OnUploadBillListener listener) {
		String token = getLocalToken();
		if (null == token) {
			RequestResult result = new RequestResult();
			result.setStatusCode(-3);
			result.setResultInfo("token is null");
			// Every failure here goes through onFailed with sn, so the caller can tell which bill
			// record failed.
			listener.onFailed(result,sn);
			LogF.d(TAG, "uploadBill:"+result.getStatusCode()+"="+result.getResultInfo());
		} else {
			final String tokenvalue = token;
			final HashMap<String, String> header = new HashMap<String, String>();
			String type = "application/xml; charset=utf-8";
			header.put("Content-Type", type);
			header.put("Accept-Language", "zh-CN");
			Thread thread = new Thread(new Runnable() {
				public void run() {
					String body = null;
					try {
						// appId is read when the thread runs, not when uploadBill is called, so it
						// reflects the latest constructed instance.
						String app_id = PrinofenApiImpl.getAppId();
						body = DataParser.createBillParams(tokenvalue, app_id,
								sn, startTime, endTime, masterID, playerIDs, state,
								results);
					} catch (Exception e) {
						RequestResult result = new RequestResult();
						result.setStatusCode(-2);
						result.setResultInfo(e.toString());
						LogF.d(TAG, "uploadBill:"+result.getStatusCode()+"="+result.getResultInfo());
						listener.onFailed(result, sn);
						return;
					}
					LogF.d(TAG, "uploadBill, request");
					RequestResult result = HttpUtil.httpsPost(context,
							"oapi.feixin.10086.cn/gms_interface",
							"/v1/games/uploadBill.xml", body, header);
					LogF.d(TAG, "uploadBill, response:"+result.getStatusCode()+"="+result.getResultInfo());
					// Unlike the read calls, a 401 is not routed to a token callback; any non-200
					// status goes straight to onFailed.
					if (result.getStatusCode() == 200) {
						PullBillResultParser puBillResultParser = new PullBillResultParser();
						try {
							String resultString = puBillResultParser
									.parse(new ByteArrayInputStream(result
											.getResultInfo()
											.getBytes("UTF-8")));
							// The parsed result code chooses the outcome. "0" calls onSuccess,
							// while "1", "2" and "3" copy that number into statusCode with a
							// message. A null result string throws here and is reported as -2 by
							// the catch below.
							if (resultString.equals("0")) {
								listener.onSuccess();
							} else if (resultString.equals("1")) {
								result.setStatusCode(1);
								result.setResultInfo("服务器内部错误");
								listener.onFailed(result, sn);
							} else if (resultString.equals("2")) {
								result.setStatusCode(2);
								result.setResultInfo("参数错误");
								listener.onFailed(result, sn);
							} else if (resultString.equals("3")) {
								result.setStatusCode(3);
								result.setResultInfo("重复提交");
								listener.onFailed(result, sn);
							}
						} catch (UnsupportedEncodingException e) {
							result.setStatusCode(-2);
							result.setResultInfo(e.toString());
							listener.onFailed(result, sn);
							LogF.d(TAG, "uploadBill:"+result.getStatusCode()+"="+result.getResultInfo());
						} catch (Exception e) {
							result.setStatusCode(-2);
							result.setResultInfo(e.toString());
							listener.onFailed(result, sn);
							LogF.d(TAG, "uploadBill:"+result.getStatusCode()+"="+result.getResultInfo());
						}
					} else {
						listener.onFailed(result, sn);
					}
				}
			});
			thread.start();
		}
	}

	@Override
	public void getFriendsPortrait(final Context context,
			final String portraitType, final String imageSize,
			final ArrayList<String> uids,
			final OnGetFriendsPortraitListener listener) {
		String token = getLocalToken();
		if (token == null) {
			RequestResult result = new RequestResult();
			result.setStatusCode(-3);
			result.setResultInfo("token is null");
			listener.onFail(result);
			LogF.d(TAG, "getFriendsPortrait:"+result.getStatusCode()+"="+result.getResultInfo());
		} else {
			final String tokenString = token;
			Thread thread = new Thread(new Runnable() {
				public void run() {
					String body = null;
					try {
						// The uid list is handed to DataParser as given. Exceptions from building
						// the body become -2 and stop the call before any request.
						body = DataParser.creatGetFriendsPortraitParams(
								tokenString, portraitType, imageSize,
								uids);
					} catch (IllegalArgumentException e) {
						RequestResult result = new RequestResult();
						result.setStatusCode(-2);
						result.setResultInfo(e.toString());
						listener.onFail(result);
						LogF.d(TAG, "getFriendsPortrait:"+result.getStatusCode()+"="+result.getResultInfo());
						return;
					} catch (IllegalStateException e) {
						RequestResult result = new RequestResult();
						result.setStatusCode(-2);
						result.setResultInfo(e.toString());
						listener.onFail(result);
						LogF.d(TAG, "getFriendsPortrait:"+result.getStatusCode()+"="+result.getResultInfo());
						return;
					} catch (IOException e) {
						RequestResult result = new RequestResult();
						result.setStatusCode(-2);
						result.setResultInfo(e.toString());
						listener.onFail(result);
						LogF.d(TAG, "getFriendsPortrait:"+result.getStatusCode()+"="+result.getResultInfo());
						return;
					}
					HashMap<String, String> header = new HashMap<String, String>();
					String type = "application/xml; charset=utf-8";
					header.put("Content-Type", type);
					header.put("Accept-Language", "zh-CN");
					LogF.d(TAG, "getFriendsPortrait, request");
					RequestResult result = HttpUtil.httpsPost(context,
							"oapi.feixin.10086.cn/gms_interface",
							"/v1/usermodule/getfriendsportrait.xml", body,
							header);
					if (result.getStatusCode() == 200) {
						LogF.d(TAG, "getFriendsPortrait, reponse:"+result.getStatusCode());
					} else {
						LogF.d(TAG, "getFriendsPortrait, reponse:"+result.getStatusCode()+"="+result.getResultInfo());
					}
					// Same three-way status mapping as getPortrait, but the parser yields
					// FriendPortrait entries.
					if (result.getStatusCode() == 200) {
						PullFriendPortraiParser pullFriendPortraiParser = new PullFriendPortraiParser();
						try {
							List<FriendPortrait> list = pullFriendPortraiParser
									.parse(new ByteArrayInputStream(result
											.getResultInfo()
											.getBytes("UTF-8")));
							listener.onSuccess(list);
						} catch (UnsupportedEncodingException e) {
							result.setResultInfo(e.toString());
							result.setStatusCode(-2);
							listener.onFail(result);
							LogF.d(TAG, "getFriendsPortrait:"+result.getStatusCode()+"="+result.getResultInfo());
						} catch (Exception e) {
							result.setResultInfo(e.toString());
							result.setStatusCode(-2);
							listener.onFail(result);
							LogF.d(TAG, "getFriendsPortrait:"+result.getStatusCode()+"="+result.getResultInfo());
						}
					} else if (result.getStatusCode() == 401) {
						listener.onTokenInvalid();
					} else {
						listener.onFail(result);
					}
				}
			});
			thread.start();
		}
	}

	@Override
	public void doInvalidToken(final Context context, final OnLogoutListener listener) {
		String token = getLocalToken();
		// The appid is read now, on the caller's thread, and the worker uses this copy in the form
		// body.
		final String appid = getAppId();
		if (token == null) {
			RequestResult result = new RequestResult();
			result.setStatusCode(-3);
			result.setResultInfo("token is null");
			listener.onFail(result);
			LogF.d(TAG, "doInvalidToken:"+result.getStatusCode()+"="+result.getResultInfo());
		}else {
			final String tokenString = token;
			final HashMap<String, String> header = new HashMap<String, String>();
			String type = "application/x-www-form-urlencoded; charset=utf-8";
			header.put("Content-Type", type);

			Thread thread = new Thread(new Runnable() {

				public void run() {
					StringBuffer content = new StringBuffer();
					// Revocation form with grant_type invalid_token. Unlike refreshToken, no
					// signature is sent, only the token and client_id.
					content.append("grant_type=invalid_token"
							+ "&invalid_token=" + tokenString + "&client_id="
							+ appid);
					LogF.d(TAG, "doInvalidToken, request");
					RequestResult result = HttpUtil.httpsPost(context,
							"oapi.feixin.10086.cn/oms-oauth2",
							"/auth/oauth2/token", content.toString(), header);
					
					LogF.d(TAG, "doInvalidToken, response:"+result.getStatusCode()+"="+result.getResultInfo());
					// A 401 is handled like 200. In both cases the local row is still deleted
					// below, and only other statuses stop with onFail.
					if (result.getStatusCode() != 200
							&& result.getStatusCode() != 401) {
						listener.onFail(result);
						return;
					}
					try {
						Utils.dbAdapter.open();
					} catch (Exception e) {
						result.setStatusCode(-2);
						result.setResultInfo(e.toString());
						listener.onFail(result);
						LogF.d(TAG, "doInvalidToken:"+result.getStatusCode()+"="+result.getResultInfo());
						return;
					}
					// This query uses the static appId rather than the appid copy taken above;
					// both hold the same value unless another instance was constructed meanwhile.
					Cursor cursor = Utils.dbAdapter.getCont(appId);
					if (null != cursor) {
						if (cursor.getCount() > 0) {
							if (cursor.moveToFirst()) {
								try {
									// deleteTitle is reached only when a row exists for appId. If
									// it throws, the cursor and adapter are closed before onFail.
									Utils.dbAdapter.deleteTitle();
								} catch (Exception e) {
									result.setStatusCode(-2);
									result.setResultInfo(e.toString());
									listener.onFail(result);
									if (null != cursor) {
										cursor.close();
									}
									Utils.dbAdapter.close();
									LogF.d(TAG, "doInvalidToken:"+result.getStatusCode()+"="+result.getResultInfo());
									return;
								}
							}
						}
					}
					if (null != cursor) {
						cursor.close();
					}
					Utils.dbAdapter.close();
					// onSuccess also runs when no row existed, so an already empty cache still
					// counts as a successful logout.
					listener.onSuccess();
				}
			});
			thread.start();
		}
	}

	/**
	 * Synchronous database read on the caller's thread, used by every token-based call above. It
	 * returns null when the adapter fails to open, no row exists, the token has expired, or the
	 * stored values cannot be read.
	 */
	@Override
	public String getLocalToken() {
		String str = null;
		try {
			Utils.dbAdapter.open();
		} catch (Exception e) {
			Log.d(TAG, e.toString());
			return str;
		}
		Cursor cursor = Utils.dbAdapter.getCont(appId);
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					try {
						// The time column holds the absolute expiry written by refreshToken. A
						// blanked row stores "", so parseLong throws and the catch returns null
						// after closing the cursor and adapter.
						Long invalidTime = Long.parseLong(cursor
								.getString(cursor.getColumnIndex("time")));
						// If the expiry has passed, the row is blanked. For a stored time of 1000
						// and a current time of 2000 it is blanked and str stays null. A blanked
						// row then fails the next parse as described above.
						if (invalidTime < System.currentTimeMillis()) {
							Utils.dbAdapter.updateCont(appId, "", "", "",
									"");

						} else {
							str = cursor.getString(cursor
									.getColumnIndex("token"));
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (cursor != null) {
							cursor.close();
						}
						Utils.dbAdapter.close();
						return str;
					}
				}
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		Utils.dbAdapter.close();
		// A stored empty token is also reported as null, so callers only need the null check.
		if (str != null && str.length() == 0) {
			str = null;
		}
		return str;
	}

	/**
	 * Same expiry rule as getLocalToken, but for any appId passed in. It returns a TokenTime
	 * holding the token and its expiry in milliseconds, or null.
	 */
	@Override
	public TokenTime getTokenTime(String APPID) {
		TokenTime tt = new TokenTime();
		String str = null;
		try {
			Utils.dbAdapter.open();
		} catch (Exception e) {
			Log.d(TAG, e.toString());
			return null;
		}
		Cursor cursor = Utils.dbAdapter.getCont(APPID);
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					try {
						Long invalidTime = Long.parseLong(cursor
								.getString(cursor.getColumnIndex("time")));
						if (invalidTime < System.currentTimeMillis()) {
							Utils.dbAdapter.updateCont(APPID, "", "", "",
									"");
						} else {
							str = cursor.getString(cursor
									.getColumnIndex("token"));
							tt.setToken(str);
							tt.setInvalidTime(invalidTime);
						}
					} catch (Exception e) {
						// Unlike getLocalToken, this path does not return early, so the cursor and
						// adapter are still closed below.
						e.printStackTrace();

					}
				}
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		Utils.dbAdapter.close();
		// Only str decides the result. An empty stored token is not turned into null here, so a
		// TokenTime with an empty token can be returned.
		if (str != null)
			return tt;
		else {
			return null;
		}
	}
	
	/**
	 * Static accessors over the shared credentials, so code without an instance can read the most
	 * recently configured values.
	 */
	public static String getAppId() {
		return appId;
	}
	
	public static String getAppKey() {
		return appKey;
	}

	/**
	 * Reads the userid column with no expiry check, so a uid is still returned after the token
	 * expires. It is blank only once getLocalToken or getTokenTime has blanked the row.
	 */
	public static String getMyUid() {
		String str = null;
		try {
			Utils.dbAdapter.open();
		} catch (Exception e) {
			Log.d(TAG, e.toString());
			return str;
		}
		Cursor cursor = Utils.dbAdapter.getCont(appId);
		if (cursor != null && cursor.getCount() > 0
				&& cursor.moveToFirst()) {
			str = cursor.getString(cursor.getColumnIndex("userid"));
		}
		if (cursor != null) {
			cursor.close();
		}
		Utils.dbAdapter.close();

		if (str != null && str.length() == 0) {
			str = null;
		}
		return str;
	}
	
	/**
	 * This always returns true, including when Prinofen is not installed. In that case no intent is
	 * sent and the download dialog is not shown. The catch covers parseInt of the uid and
	 * startActivity.
	 */
	@Override
	public boolean shareAppToBeside(Context context, String name, String source,
			String desc, String thumb, String url, boolean isGame) {
		Intent intent = new Intent();
		// The sender uid is read before the install check, so this database query runs even when
		// nothing is sent.
		String sendUid = getMyUid();
		try {
			if(Utils.isPrinofenInstalled(context)) {
				// The installed version is compared component by component with 5.4.2, so only
				// builds newer than 5.4.2 (for example "5.4.3" or "6.0") get
				// the Serializable map form of "Info". Older builds get the semicolon-separated
				// key="value" string in the else branch.
				if (compareVersionName(getPrinofenSupportApiVersionCode(), "5.4.2") > 0) {
					Map<String,String> mMap = new HashMap<String, String>();
					List<Map<String,String>> mInfo = new ArrayList<Map<String, String>>();
					if (url != null) {
						mMap.put("url", url);
					}
					if (name != null) {
						mMap.put("name", name);
					}
					if (thumb != null) {
						mMap.put("thumb", thumb);
					}
					if (desc != null) {
						mMap.put("desc", desc);
					}
					if (source != null) {
						mMap.put("source", source);
					}
					// The map is wrapped in a one-element list. The cast to Serializable holds
					// because both ArrayList and HashMap implement it.
					mInfo.add(mMap);
					intent.putExtra("Info", (Serializable)mInfo);
					LogF.d(TAG, "shareAppToBeside, mInfo:"+mInfo.toString());
				} else {
					// Key="value" pairs joined by semicolons. With url "u", name "n" and only
					// those set, this gives type="OUT_CARD";url="u";name="n";source="null",
					// because source is always appended and a null String appends as "null".
					StringBuffer info = new StringBuffer();
					info.append("type=\"OUT_CARD\"");
					if (url != null) {
						info.append(";url=\"").append(url).append("\"");
					}
					if (name != null) {
						info.append(";name=\"").append(name).append("\"");
					}
					if (thumb != null) {
						info.append(";thumb=\"").append(thumb).append("\"");
					}
					info.append(";source=\"").append(source).append("\"");
					if (desc != null) {
						info.append(";desc=\"").append(desc).append("\";");
					}

					intent.putExtra("Info", info.toString());
					LogF.d(TAG, "shareAppToBeside, Info:"+info.toString());
				}
				if (sendUid != null) {
					if(sendUid.length() != 0) {
						LogF.d("shareAppToBeside, myUid:", sendUid);
						// Myuid is sent as an int, so the stored uid must parse as a decimal int.
						intent.putExtra("Myuid", Integer.parseInt(sendUid));
					}
				}
				LogF.d(TAG, "shareAppToBeside, isGame:"+String.valueOf(isGame));
				// All six share methods send the same action, data URI and flags; they differ in
				// this category extra and in the extras holding the content.
				intent.putExtra("cn.com.prinofen.action.EXTRA_SHARESDK_CATEGROY","cn.com.prinofen.action.STBROADCAST");
				intent.putExtra("IsGame", isGame);
				intent.setData(Uri.parse("http://share.sdk.prinofen.com.cn"));
				intent.setAction("android.intent.action.SHARESDK");
				// FLAG_ACTIVITY_NEW_TASK allows launching from a non-Activity context such as the
				// application context. CLEAR_TASK only takes effect together with NEW_TASK.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				context.startActivity(intent);
			} 
		}
		catch (Exception e) {
			e.printStackTrace();
			LogF.d("shareAppToBeside, myUid:", "未安装飞信或者飞信版本太低");
			Toast.makeText(mContext, "未安装飞信或者飞信版本太低", Toast.LENGTH_SHORT).show();
			// The dialog appears only when context is an Activity; otherwise the Toast is the only
			// feedback.
			downloadPrinofen(context);
		}
		return true;
	}
	
	@Override
	public boolean shareSingleImgToFriends(Context context, 
			String imgurl, String desc, String thumb, String source,String prinofenUid, boolean isGame) {
		boolean flag = false;
		String sendUid = getMyUid();
		LogF.d(TAG, "shareSingleImgToFriends, isGame:"+String.valueOf(isGame));
		LogF.d(TAG, "shareSingleImgToFriends, myUid:"+sendUid+",imgUrl:"+imgurl+",imgdesc:"+desc+",imgThumb:"+thumb+", friendUid:"+prinofenUid);
		// If all four content arguments are null, nothing is sent and false is returned. Otherwise
		// true is returned once startActivity has been tried, even if it threw.
		if (imgurl !=null || desc != null
				|| thumb != null || source != null) {
			// Without an image URL only source and description are sent. This branch shows a Toast
			// on failure but no download dialog, unlike the image branch.
			if (imgurl == null) {
				Log.d(TAG, "shareGameToFriends");
				Intent intent = new Intent();
				intent.putExtra("IMGSOURCE", source);
				intent.putExtra("DESCS", desc);
				if (sendUid != null) {
					if(sendUid.length() != 0) {
						// These parseInt calls are outside the try, so a non-numeric uid throws
						// NumberFormatException to the caller of this method.
						intent.putExtra("Myuid",
								Integer.parseInt(sendUid));
					}
				}
				if (prinofenUid != null) {
					if(prinofenUid.length() != 0) {
						intent.putExtra("FriendUid",
								Integer.parseInt(prinofenUid));
					}
				}
				intent.putExtra("cn.com.prinofen.action.EXTRA_SHARESDK_CATEGROY","cn.com.prinofen.action.STFRIENDS");
				intent.putExtra("IsGame", isGame);
				intent.setData(Uri.parse("http://share.sdk.prinofen.com.cn"));
				intent.setAction("android.intent.action.SHARESDK");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				try {
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
					LogF.d("shareAppToBeside, myUid:", "未安装飞信或者飞信版本太低");
					Toast.makeText(mContext, "未安装飞信或者飞信版本太低", Toast.LENGTH_SHORT).show();
				}
				flag = true;
			} else {
				Log.d(TAG, "shareGameToFriends");
				// The action given here is replaced by setAction below, so the intent actually
				// sent uses the SHARESDK action.
				Intent intent = new Intent(
						"cn.com.prinofen.action.STFRIENDS");
				intent.putExtra("IMGSOURCE", source);
				intent.putExtra("IMGURL", imgurl);
				intent.putExtra("IMGSTHUMB", thumb);
				intent.putExtra("DESCS", desc);
				if (sendUid != null) {
					if(sendUid.length() != 0) {
						intent.putExtra("Myuid",
								Integer.parseInt(sendUid));
					}
				}
				if (prinofenUid != null) {
					if(prinofenUid.length() != 0) {
						intent.putExtra("FriendUid",
								Integer.parseInt(prinofenUid));
					}
				}
				Log.d(TAG, "sendbroadcast image");
				Log.d(TAG, intent.toString());
				intent.putExtra("cn.com.prinofen.action.EXTRA_SHARESDK_CATEGROY","cn.com.prinofen.action.STFRIENDS");
				intent.putExtra("IsGame", isGame);
				intent.setData(Uri.parse("http://share.sdk.prinofen.com.cn"));
				intent.setAction("android.intent.action.SHARESDK");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				try {
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
					LogF.d("shareSingleImgToFriends, myUid:", "未安装飞信或者飞信版本太低");
					Toast.makeText(mContext, "未安装飞信或者飞信版本太低", Toast.LENGTH_SHORT).show();
					downloadPrinofen(context);
				}
				flag = true;
			}
		}
		return flag;
	}
	
	@Override
	public boolean shareMultiImgToFriends(Context context,
			List<MultiImgShareInfo> multiimgs, String source, String prinofenUid, boolean isGame) {
		boolean flag = false;
		LogF.d(TAG, "shareMultiImgToFriends");
		// An empty list returns false without sending anything. A null list throws
		// NullPointerException here.
		if (!multiimgs.isEmpty()) {
			Intent intent = new Intent();
			String sendUid = getMyUid();
			
			// The image list travels as one XML string built by plain concatenation. One item with
			// id "1", url "u", name "n", size "s", thumb "t" and description "d" gives <objects
			// type="IMGS"><object type="IMG" id="1" url="u" name="n" size="s"
			// thumb="t">d</object></objects>.
			StringBuffer content = new StringBuffer();
			content.append("<objects");
			content.append(" type=\"IMGS\"");
			content.append(">");
			for (int i = 0; i < multiimgs.size(); i++) {
				content.append("<object");
				content.append(" type=\"IMG\"");
				content.append(" id=\"").append(multiimgs.get(i).getId()).append("\"");
				content.append(" url=\"").append(multiimgs.get(i).getUrl()).append("\"");
				content.append(" name=\"").append(multiimgs.get(i).getName()).append("\"");
				content.append(" size=\"").append(multiimgs.get(i).getSize()).append("\"");
				content.append(" thumb=\"").append(multiimgs.get(i).getThumb()).append("\">");
				content.append(multiimgs.get(i).getDes());
				content.append("</object>");
			}
			content.append("</objects>");
			
			intent.putExtra("MultiImgInfo", content.toString());
			LogF.d(TAG, "shareMultiImgToFriends, MultiImgInfo:"+content.toString());
			LogF.d(TAG, "shareMultiImgToFriends, myUid:"+sendUid+", friendUid:"+prinofenUid);
			LogF.d(TAG, "shareMultiImgToFriends, isGame"+String.valueOf(isGame));
			// A non-numeric sender or friend uid throws NumberFormatException to the caller,
			// because these parses sit outside the try.
			if (sendUid != null) {
				if(sendUid.length() != 0) {
					intent.putExtra("Myuid",
							Integer.parseInt(sendUid));
				}
			}
			// ImgSource is added only when non-empty, unlike the single-image share, which always
			// sets IMGSOURCE.
			if (source != null) {
				if(source.length() != 0) {
					intent.putExtra("ImgSource",source);	
				}
			}
			if (prinofenUid != null) {
				if(prinofenUid.length() != 0) {
					intent.putExtra("FriendUid",
							Integer.parseInt(prinofenUid));
				}
			}
			intent.putExtra("cn.com.prinofen.action.EXTRA_SHARESDK_CATEGROY","cn.com.prinofen.action.SMTFRIENDS");
			intent.putExtra("IsGame", isGame);
			intent.setData(Uri.parse("http://share.sdk.prinofen.com.cn"));
			intent.setAction("android.intent.action.SHARESDK");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			try {
				context.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
				LogF.d("shareMultiImgToFriends, myUid:", "未安装飞信或者飞信版本太低");
				Toast.makeText(mContext, "未安装飞信或者飞信版本太低", Toast.LENGTH_SHORT).show();
				downloadPrinofen(context);
			}
			flag = true;
		}
		return flag;
	}
	
	@Override
	public boolean shareApptoFriends(Context context, String name, String source,
			String desc, String thumb, String url, String prinofenUid, boolean isGame) {
		Log.d(TAG, "shareApptoFriends");
		Intent intent = new Intent();
		StringBuffer content = new StringBuffer();
		String sendUid = getMyUid();
		// A single OUT_CARD element. url, name and thumb are optional, while source and desc are
		// always written. With only url "u" set it gives <object type="OUT_CARD" url="u"
		// source="null" desc="null"></object>.
		content.append("<object");
		content.append(" type=\"OUT_CARD\"");
		if (url != null)
			content.append(" url=\"").append(url).append("\"");
		if (name != null)
			content.append(" name=\"").append(name).append("\"");
		if (thumb != null)
			content.append(" thumb=\"").append(thumb).append("\"");
		content.append(" source=\"").append(source).append("\"");
		content.append(" desc=\"").append(desc).append("\"");
		content.append(">");
		content.append("</object>");
		Log.d(TAG, content.toString());
		intent.putExtra("Info", content.toString());
		LogF.d(TAG, "shareApptoFriends, Info:"+content.toString());
		LogF.d(TAG, "shareApptoFriends, myUid:"+sendUid+", friendUid:"+prinofenUid);
		LogF.d(TAG, "shareApptoFriends, isGame:"+String.valueOf(isGame));
		if (sendUid != null) {
			if(sendUid.length() != 0) {
				intent.putExtra("Myuid",
						Integer.parseInt(sendUid));
			}
		}
		if (prinofenUid != null) {
			if(prinofenUid.length() != 0) {
				intent.putExtra("FriendUid",
						Integer.parseInt(prinofenUid));
			}
		}
		// Apart from this category value and the log text, the method body matches friendInvite.
		intent.putExtra("cn.com.prinofen.action.EXTRA_SHARESDK_CATEGROY", "cn.com.prinofen.action.SATFRIENDS");
		intent.putExtra("IsGame", isGame);
		intent.setData(Uri.parse("http://share.sdk.prinofen.com.cn"));
		intent.setAction("android.intent.action.SHARESDK");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			LogF.d("shareAppToFriends, myUid:", "未安装飞信或者飞信版本太低");
			Toast.makeText(mContext, "未安装飞信或者飞信版本太低", Toast.LENGTH_SHORT).show();
			downloadPrinofen(context);
		}
		return true;
	}
	
	@Override
	public boolean friendInvite(Context context, String name, String source,
			String desc, String thumb, String url, String prinofenUid, boolean isGame) {
		Log.d(TAG, "friendInvite");
		Intent intent = new Intent();
		StringBuffer content = new StringBuffer();
		String sendUid = getMyUid();
		// Same element layout as shareApptoFriends; only the category extra below differs.
		content.append("<object");
		content.append(" type=\"OUT_CARD\"");
		if (url != null)
			content.append(" url=\"").append(url).append("\"");
		if (name != null)
			content.append(" name=\"").append(name).append("\"");
		if (thumb != null)
			content.append(" thumb=\"").append(thumb).append("\"");
		content.append(" source=\"").append(source).append("\"");
		content.append(" desc=\"").append(desc).append("\"");
		content.append(">");
		content.append("</object>");
		Log.d(TAG, content.toString());
		intent.putExtra("Info", content.toString());
		LogF.d(TAG, "friendInvite, Info:"+content.toString());
		LogF.d(TAG, "friendInvite, myUid:"+sendUid+", friendUid:"+prinofenUid);
		LogF.d(TAG, "friendInvite, isGame:"+String.valueOf(isGame));
		if (sendUid != null) {
			if(sendUid.length() != 0) {
				intent.putExtra("Myuid",
						Integer.parseInt(sendUid));
			}
		}
		if (prinofenUid != null) {
			if(prinofenUid.length() != 0) {
				intent.putExtra("FriendUid",
						Integer.parseInt(prinofenUid));
			}
		}
		intent.putExtra("cn.com.prinofen.action.EXTRA_SHARESDK_CATEGROY", "cn.com.prinofen.action.FRIENDINVITE");
		intent.putExtra("IsGame", isGame);
		intent.setData(Uri.parse("http://share.sdk.prinofen.com.cn"));
		intent.setAction("android.intent.action.SHARESDK");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			LogF.d("friendInvite, myUid:", "未安装飞信或者飞信版本太低");
			Toast.makeText(mContext, "未安装飞信或者飞信版本太低", Toast.LENGTH_SHORT).show();
			downloadPrinofen(context);
		}
		return true;
	}
	
	@Override
	public boolean friendInviteSMS(Context context, String desc, String url,
			String prinofenUid, boolean isGame) {
		Log.d(TAG, "friendInviteSMS");
		Intent intent = new Intent();
		StringBuffer content = new StringBuffer();
		String sendUid = getMyUid();
		// The SMS variant has no name or thumb, and its source attribute is always empty, giving
		// <object type="OUT_CARD" url="u" source="" desc="d"></object> for url "u" and desc "d".
		content.append("<object");
		content.append(" type=\"OUT_CARD\"");
		if (url != null)
			content.append(" url=\"").append(url).append("\"");
		content.append(" source=\"").append("").append("\"");
		content.append(" desc=\"").append(desc).append("\"");
		content.append(">");
		content.append("</object>");
		Log.d(TAG, content.toString());
		intent.putExtra("Info", content.toString());
		LogF.d(TAG, "friendInviteSMS, Info:"+content.toString());
		LogF.d(TAG, "friendInviteSMS, myUid:"+sendUid+", friendUid:"+prinofenUid);
		LogF.d(TAG, "friendInviteSMS, isGame:"+String.valueOf(isGame));
		if (sendUid != null) {
			if(sendUid.length() != 0) {
				intent.putExtra("Myuid",
						Integer.parseInt(sendUid));
			}
		}
		if (prinofenUid != null) {
			if(prinofenUid.length() != 0) {
				intent.putExtra("FriendUid",
						Integer.parseInt(prinofenUid));
			}
		}
		intent.putExtra("cn.com.prinofen.action.EXTRA_SHARESDK_CATEGROY", "cn.com.prinofen.action.FRIENDINVITE_SMS");
		intent.putExtra("IsGame", isGame);
		intent.setData(Uri.parse("http://share.sdk.prinofen.com.cn"));
		intent.setAction("android.intent.action.SHARESDK");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			LogF.d("friendInviteSMS, myUid:", "未安装飞信或者飞信版本太低");
			Toast.makeText(mContext, "未安装飞信或者飞信版本太低", Toast.LENGTH_SHORT).show();
			downloadPrinofen(context);
		}
		return true;
	}
	
	@Override
	public boolean getFrendBill(Context context) {
		// Uses its own action and data URI with no extras. It returns true whether or not the
		// launch succeeded.
		Intent intent = new Intent();
		intent.setData(Uri.parse("http://bill.sdk.prinofen.com.cn"));
		intent.setAction("android.intent.action.FRIENDBILL");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			LogF.d("getFriendBill:", "未安装飞信或者飞信版本太低");
			Toast.makeText(mContext, "未安装飞信或者飞信版本太低", Toast.LENGTH_SHORT).show();
			downloadPrinofen(context);
		}
		return true;
	}
	
	@Override
	public void shareAppToBesideByGame(Context mContext,final String category,
			final String type,final String range,final String author,final String title,
			final String contents,final String source,final String thumburi,final String uri,
			final String clienttype,final String version,final String broadcastcontent,
			final String sharetype,final OnShareAppToBesideListener listener){
		String token = getLocalToken();
		if(token == null){
			RequestResult requestResult = new RequestResult();
			requestResult.setStatusCode(-3);
			requestResult.setResultInfo("token is null");
			listener.onFailed(requestResult);
			LogF.d(TAG,"shareAppToBesideByGame:token is null"+requestResult.getStatusCode()+"="+requestResult.getResultInfo());
		}else{
			final String mToken = token;
			final HashMap<String, String> header = new HashMap<String, String>();
			String contentType = "application/xml; charset=utf-8";
			header.put("Content-Type", contentType);
			header.put("Accept-Language", "zh-CN");
			// The mContext parameter hides the field of the same name. The final copy is what the
			// anonymous Runnable captures, and it is the caller's context, not the application
			// context.
			final Context context = mContext;
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					String content_str = null;
					try {
						content_str = DataParser.createShareBesides(mToken, category, 
								type, range, author, title, contents, source, 
								thumburi, uri, clienttype, version, broadcastcontent, sharetype);
						// If DataParser returns null, this toString throws NullPointerException,
						// which the catch turns into a -2 failure.
						LogF.d(TAG,"content"+content_str.toString());
					} catch (Exception e) {
						RequestResult result = new RequestResult();
						result.setStatusCode(-2);
						result.setResultInfo(e.toString());
						LogF.d(TAG,"shareAppToBesideByGame:content:"
								+result.getStatusCode()+"="+result.getResultInfo());
						listener.onFailed(result);
						return;
					}
					LogF.d(TAG,"shareAppToBesideByGame, request");
					RequestResult result = HttpUtil.httpsPost(context,
							"oapi.feixin.10086.cn/gms_interface", 
							"/usermodule/shareMoments.xml",
							content_str, header);
					LogF.d(TAG,"shareAppToBesidesByGame, response:"+result.getStatusCode()+"="+result.getResultInfo());
					// Any non-200 status, 401 included, goes to onFailed. On 200, result codes "0"
					// to "3" choose success or a failure carrying that code.
					if (result.getStatusCode() == 200) {
						PullBesidesInfoParser pullBesidesInfoParser = new PullBesidesInfoParser();
						try {
							String resultstr = pullBesidesInfoParser
									.parse(new ByteArrayInputStream(result
											.getResultInfo()
											.getBytes("UTF-8")));
							if (resultstr.equals("0")) {
								listener.onSuccess();
							} else if (resultstr.equals("1")) {
								result.setStatusCode(1);
								result.setResultInfo("无效的用户");
								listener.onFailed(result);
							} else if (resultstr.equals("2")) {
								result.setStatusCode(2);
								result.setResultInfo("服务器不错误");
								listener.onFailed(result);
							} else if (resultstr.equals("3")) {
								result.setStatusCode(3);
								result.setResultInfo("无效的参数");
								listener.onFailed(result);
							}
						} catch (UnsupportedEncodingException e) {
							result.setStatusCode(-2);
							result.setResultInfo(e.toString());
							listener.onFailed(result);
							LogF.d(TAG,"shareAppToBesidesByGame:"+result.getStatusCode()+"="+result.getResultInfo());
						} catch (Exception e) {
							result.setStatusCode(-2);
							result.setResultInfo(e.toString());
							listener.onFailed(result);
							LogF.d(TAG,"shareAppToBesidesByGame:"+result.getStatusCode()+"="+result.getResultInfo());
						}
					} else {
						listener.onFailed(result);
					}
				}
			});
			thread.start();
		}
	}
	
	@Override
	public void sendMsgToFriendsByGame(Context mContext,final String toUserid, final String url,
			final String name,final String thumb,final String source,final String desc,final String text,
			final String sendMsgTime,final String supportList,final OnSendMsgToFriendsListener listener){
		String token = getLocalToken();
		if(token == null){
			RequestResult requestResult = new RequestResult();
			requestResult.setStatusCode(-3);
			requestResult.setResultInfo("token is null");
			listener.onFailed(requestResult);
			LogF.d(TAG,"sendMsgToFriendsByGame:token is null:"+requestResult.getStatusCode()+"="+requestResult.getResultInfo());
		}else{
			final String mToken = token;
			final HashMap<String, String> header = new HashMap<String, String>();
			String contentType = "application/xml; charset=utf-8";
			header.put("Content-Type", contentType);
			header.put("Accept-Language", "zh-CN");
			// Final copy of the caller's context for the worker thread, as in
			// shareAppToBesideByGame.
			final Context context = mContext;
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					String content_str = null;
					try {
						content_str = DataParser.createSendMsgToFriends(mToken, toUserid, 
								url, name, thumb, source, desc, text, 
								sendMsgTime, supportList);
						LogF.d(TAG,"content:"+content_str);
					} catch (Exception e) {
						RequestResult result = new RequestResult();
						result.setStatusCode(-2);
						result.setResultInfo(e.toString());
						LogF.d(TAG,"sendMsgToFriendsByGame:"+result.getStatusCode()+"="+result.getResultInfo());
						listener.onFailed(result);
						return;
					}
					LogF.d(TAG,"sendMsgToFriendsByGame, request");
					RequestResult result = HttpUtil.httpsPost(context,
							"oapi.feixin.10086.cn/gms_interface", 
							"/v1/usermodule/sendFaeMessage.xml",
							content_str, header);
					LogF.d(TAG,"sendMsgToFriendsByGame, response:"+result.getStatusCode()+"="+result.getResultInfo());
					// Result codes "0" to "4" are mapped: "0" calls onSuccess, and "1" to "4" copy
					// the number into statusCode with a message. A 401 is not separated from other
					// failures.
					if (result.getStatusCode() == 200) {
						PullMsgInfoParser pullMsgInfoParser = new PullMsgInfoParser();
						try {
							String resultstr = pullMsgInfoParser
									.parse(new ByteArrayInputStream(result
											.getResultInfo()
											.getBytes("UTF-8")));
							if (resultstr.equals("0")) {
								listener.onSuccess();
							} else if (resultstr.equals("1")) {
								result.setStatusCode(1);
								result.setResultInfo("内部错误");
								listener.onFailed(result);
							} else if (resultstr.equals("2")) {
								result.setStatusCode(2);
								result.setResultInfo("校验失败");
								listener.onFailed(result);
							} else if (resultstr.equals("3")) {
								result.setStatusCode(3);
								result.setResultInfo("参数错误");
								listener.onFailed(result);
							} else if (resultstr.equals("4")) {
								result.setStatusCode(4);
								result.setResultInfo("发送失败");
								listener.onFailed(result);
							}
						} catch (UnsupportedEncodingException e) {
							result.setStatusCode(-2);
							result.setResultInfo(e.toString());
							listener.onFailed(result);
							LogF.d(TAG,"sendMsgToFriendsByGame:"+result.getStatusCode()+"="+result.getResultInfo());
							
						} catch (Exception e) {
							result.setStatusCode(-2);
							result.setResultInfo(e.toString());
							listener.onFailed(result);
							LogF.d(TAG,"sendMsgToFriendsByGame:"+result.getStatusCode()+"="+result.getResultInfo());
						}
					} else {
						listener.onFailed(result);
					}
				}
			});
			thread.start();
		}
	}
	
	public void wapAuth(Context context) {
		// Opens the in-SDK login page with request code 100, so the result returns to the calling
		// Activity's onActivityResult. loginSDK parks the listener in Utils.mOnLoginListener
		// before calling this. A non-Activity context throws ClassCastException at the cast.
		Intent intent = new Intent(context, loginPageAct.class);
		intent.putExtra("appIdValue", getAppId());
		((Activity) context).startActivityForResult(intent, 100);
	}
	
	public void downloadPrinofen(final Context context){
		// AlertDialog needs an Activity window, so any other context returns without showing
		// anything.
		if (!(context instanceof Activity)) {
			return;
		}
		// The positive button opens a download page through ACTION_VIEW. Both buttons only log a
		// -4 result; no listener is told.
		dialog = new AlertDialog.Builder(context).setTitle("下载飞信").setMessage("未安装飞信或当前版本太低，下载飞信？")
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse("http://f.10086.cn/d/download.jsp"));
				
				context.startActivity(intent); 
				RequestResult result = new RequestResult();
				result.setStatusCode(-4);
				result.setResultInfo("prinofen not suppot SDK");
				LogF.d(TAG,result.getStatusCode()+":"+result.getResultInfo());
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				RequestResult result = new RequestResult();
				result.setStatusCode(-4);
				result.setResultInfo("prinofen not suppot SDK");
				LogF.d(TAG,result.getStatusCode()+":"+result.getResultInfo());
				
			}
		}).create();
		// show() runs on whatever thread called downloadPrinofen, and Android requires dialogs to
		// be shown from the main thread.
		dialog.show();
	}
	
	/**
	 * Turns the installed Prinofen versionName into an integer by dropping every dot, so "5.4.2"
	 * becomes 542 and "5.4.0" becomes 540. Any character other than a dot is kept, so a name with
	 * letters or a suffix makes Integer.valueOf throw NumberFormatException.
	 */
	public int getVersitonCode() {
		int versionCode = 0;
		// A package that declares no versionName yields null here, and the length() call below
		// then throws NullPointerException.
		String versionName = getPrinofenSupportApiVersionCode();
		String code = new String();
		for (int i=0; i<versionName.length(); i++) {
			if (versionName.charAt(i) != '.') {
				code += versionName.charAt(i);
			}
		}
		versionCode = Integer.valueOf(code);
		return versionCode;
	}

	/**
	 * Compares dot-separated numeric parts from left to right and treats missing parts as 0.
	 * "5.4.10" against "5.4.2" returns 1 because 10 > 2, and "5.4" against "5.4.0" returns 0. Any
	 * non-numeric part throws NumberFormatException, which shareAppToBeside's catch handles.
	 */
	private static int compareVersionName(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? Integer.parseInt(x[i]) : 0;
			int q = i < y.length ? Integer.parseInt(y[i]) : 0;
			if (p != q) {
				// The first unequal part decides the result, so later parts are never parsed.
				// "6.x" against "5.4.2" returns 1 without reaching "x".
				return p < q ? -1 : 1;
			}
		}
		return 0;
	}
}
