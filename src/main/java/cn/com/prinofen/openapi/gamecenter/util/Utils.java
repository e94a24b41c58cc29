/*
 * Drives the SDK login handshake around one shared SDKDBAdapter that stores, per appid, the access
 * token, its expiry in epoch milliseconds, the user id and the refresh token. requestPrinofenLauch
 * checks the stored expiry; an unexpired token goes to verifyToken, which posts it to the OAuth2
 * server on a new thread. An expired, missing or rejected token makes the code clear the table,
 * start the "android.intent.action.SDK" activity and start GetCodeService. getToken exchanges an
 * authorization code for tokens and saves them. Outcomes reach the static mOnLoginListener, which
 * is set to null after each callback, and getInstance must run before any method that uses
 * dbAdapter.
 */
package cn.com.prinofen.openapi.gamecenter.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import cn.com.prinofen.openapi.gamecenter.impl.GetCodeService;
import cn.com.prinofen.openapi.gamecenter.interfaces.OnLoginListener;
import cn.com.prinofen.openapi.gamecenter.net.HttpUtil;
import cn.com.prinofen.openapi.gamecenter.net.RequestResult;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
	private static final String TAG = "Utils";
	// 本地数据库操作工具类，存储token和过期时间
	public static SDKDBAdapter dbAdapter = null;
	/**
	 * Receives the login outcome; each notifying path nulls it, so one registered listener is
	 * called at most once.
	 */
	public static OnLoginListener mOnLoginListener;

	/** 
	 * 得到上下文件的单例模式 
	 *  
	 */  
	public final static SDKDBAdapter getInstance(Context context) {  
		// Only the first call builds the adapter, so the context passed on later calls is ignored.
		synchronized(SDKDBAdapter.class){   
			if (dbAdapter == null) {  
				dbAdapter = new SDKDBAdapter(context);  
			}  
		}  
		return dbAdapter;  
	}

	/**
	 * 不校验uid，始终返回true
	 */
	public static boolean decideUserid(Context context, String uid) {
		return true;
	}

	/**
	 * 将二进制数组转换为字符串输出，用于生成sign。
	 * @param byteArray 二进制数组。
	 * @return 字符串。
	 */
	public static String bytesToHexString(byte[] byteArray) {
		// Each byte is masked to 0–255 before formatting, e.g. byte -1 becomes 255 and prints
		// "ff", while byte 10 prints "a" and is padded to "0a"; the output is always twice the
		// array length.
		if (null != byteArray) {
			StringBuffer strBuffer = new StringBuffer();
			String strTemp = "";
			for (int i = 0; i < byteArray.length; i++) {
				// 保证能输出两位的十六进制数。
				strTemp = Integer.toHexString(byteArray[i] & 0x0ff);
				if (strTemp.length() < 2) {
					strBuffer.append(0);
				}
				strBuffer.append(strTemp);
			}
			return strBuffer.toString();
		} else {
			return null;
		}
	}
	
	/**
	 * 判断飞信是否已安装
	 */
	public static boolean isPrinofenInstalled(Context context){
		PackageInfo info = null;
		try {
			PackageManager pm = context.getPackageManager();
			// getPackageInfo throws NameNotFoundException when the package is absent, leaving info
			// null and the method returning false.
			info = pm.getPackageInfo("cn.com.prinofen", 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if(null != info){
			return true;
		}else{
			return false;
		}
	}
	
	
	/**
	 * 启动飞信
	 * 验证本地存储的token上传服务器验证
	 * token有效直接告知应用登陆成功
	 * token无效，起飞信，添加启service轮询token 
	 */
	public static void requestPrinofenLauch(Context context,String appid,String packageName)
	{
		Intent intent = new Intent();
		intent.putExtra("AppInfo", appid);
		intent.putExtra("PakageName", packageName);
		intent.putExtra("PrinofenID","");
		
		//一个app只对应一条数据记录，首次查询的一定是上一个用户的数据，是移动换用户时获取的上一用户数据
		dbAdapter.open();
		Cursor cursor  = dbAdapter.getCont(appid);
		if(cursor!=null&&cursor.getCount()>0&&cursor.moveToFirst()){
			String time = cursor.getString(cursor.getColumnIndex(SDKDBAdapter.KEY_TIME));
			if(time.length()>0){
				//判断token是否有效，time--token的过期时间
				if(Long.valueOf(Long.parseLong(time))>= System.currentTimeMillis()){
					if (cursor != null) {
						cursor.close();
					}
					// The cursor and database are closed before verifyToken, whose thread opens
					// the same adapter again.
					dbAdapter.close();
					verifyToken(context,intent,appid);
					return;
				} else {
					intent.putExtra("Authorized", "no");
					//清空数据
					dbAdapter.deleteTitle();
					LogF.d(TAG, "token invalid,relogin");
				}
			}else{
				intent.putExtra("Authorized", "no");
				dbAdapter.deleteTitle();
				LogF.d(TAG, "token exception,relogin");
			}
		}else{
			intent.putExtra("Authorized", "no");
			// Stores a placeholder row with empty fields so that a later getToken finds a row for
			// this appid and updates it.
			dbAdapter.insertTitle(appid, "", "", "", "");
			LogF.d(TAG, "get token fail,relogin");
		}
		
		if (cursor != null) {
			cursor.close();
		}
		dbAdapter.close();
		intent.setData(Uri.parse("http://sdk.prinofen.com.cn"));
		intent.setAction("android.intent.action.SDK");
		LogF.d(TAG, "lauch prinofen");
		context.startActivity(intent);

		Intent getCodeIntent = new Intent();
		//指定启动GetCodeService组件
		getCodeIntent.setClass(context, GetCodeService.class);
		LogF.d(TAG, "start receiver");
		// Started after the activity; the activity is launched with Authorized="no" on every path
		// that reaches here.
		context.startService(getCodeIntent); 
	}
	
	/**
	 * 获取token
	 * @param context
	 * @param uid
	 * @param code
	 * @param appid
	 * @param redirecturi
	 * @param clientSecret
	 */
	public static void getToken(Context context, String uid, String code, String appid, String redirecturi, String clientSecret)
	{
		RequestResult result=null;
		HashMap<String,String> map = new HashMap<String,String>();
		StringBuffer params = new StringBuffer();
		StringBuffer strBuffer = new StringBuffer();
		String urlSuffix = "/auth/oauth2/token?";
		//参数拼装-客户端密钥
		strBuffer.append(clientSecret);
		//参数拼装-时间戳
		String state=String.valueOf(System.currentTimeMillis());
		// sign is the MD5 of clientSecret followed by the current millisecond timestamp, sent
		// uppercased as client_secret at the same time as state, so the server can recompute it.
		strBuffer.append(state);
		//获得sign
		String sign="";
		try {
			MessageDigest messageDigest = java.security.MessageDigest.getInstance("MD5");
			messageDigest.update(strBuffer.toString().getBytes());
			sign=bytesToHexString(messageDigest.digest());
		} catch (NoSuchAlgorithmException e) {
			result=new RequestResult();
			result.setStatusCode(-2);
			result.setResultInfo(e.toString());
			
			if(null!=mOnLoginListener){
				mOnLoginListener.onFail(result);
				mOnLoginListener = null;
			}
			LogF.d(TAG,"getToken,md5 error:"+result.getStatusCode()+"="+result.getResultInfo());
			return;
		}
		params.append("client_id=").append(appid);
		// The one-argument URLEncoder.encode uses the platform default charset.
		params.append("&redirect_uri=").append(URLEncoder.encode(redirecturi));
		params.append("&grant_type=").append("authorization_code");
		params.append("&state=").append(state);
		params.append("&client_secret=").append(sign.toUpperCase());
		params.append("&code=").append(code);
		map.put("Content-Type", "application/x-www-form-urlencoded");
		LogF.d(TAG,"gettoken request");
		result = HttpUtil.httpsPost(context, "oapi.feixin.10086.cn/oms-oauth2", urlSuffix, params.toString(), map);
		// 成功时响应中含有token，不写入日志
		LogF.d(TAG,"getToken, response:"+result.getStatusCode()+(result.getStatusCode()==200?"":"="+result.getResultInfo()));
		// A non-200 status, including a network failure, goes straight to onFail with the HTTP
		// result unchanged.
		if(result.getStatusCode()==200){
			try {
				JSONObject jobj = new JSONObject(result.getResultInfo());
				String token = jobj.getString("access_token");
				String refreshtoken = jobj.getString("refresh_token");
				// expires_in is read as seconds and turned into milliseconds, e.g. "7200" gives
				// 7,200,000, added to now to form the expiry that requestPrinofenLauch later
				// compares against the clock.
				Long time = Long.parseLong(jobj.getString("expires_in"))*1000;
				long invalidtime = time + System.currentTimeMillis();
				//存储token和过期时间到本地
				try {
					// Failure to open the database is reported as status -2 with the exception
					// text, like the MD5 and JSON failures.
					dbAdapter.open();
				} catch (Exception e) {
					result.setResultInfo(e.toString());
					result.setStatusCode(-2);
					result.setResultInfo(e.toString());
					
					if(null!=mOnLoginListener){
						mOnLoginListener.onFail(result);
						mOnLoginListener = null;
					}
					LogF.d(TAG,"getToken:"+result.getStatusCode()+"="+result.getResultInfo());
					return;
				}
				  
				
				Cursor mCursor  = dbAdapter.getCont(appid);
				// Updates the existing row for this appid (such as the placeholder
				// requestPrinofenLauch inserts), otherwise inserts a new one.
				if(mCursor!=null&&mCursor.getCount()>0){
					//更新数据
					if(mCursor.moveToFirst()){
						dbAdapter.updateCont(appid, uid, token, String.valueOf(invalidtime),refreshtoken);
					}
				}else{
					//插入数据
					dbAdapter.insertTitle(appid, uid, token, String.valueOf(invalidtime), refreshtoken);
				}
				if (mCursor != null) {
					mCursor.close();
				}
				dbAdapter.close();
				
				if(null!=mOnLoginListener){
					// The field is cleared before onSuccess runs, so a listener registered inside
					// the callback is kept rather than wiped.
					OnLoginListener listener = mOnLoginListener;
					mOnLoginListener = null;
					listener.onSuccess(uid);
					LogF.d(TAG,"get token sucess, appid:"+appid+",uid:"+uid+",invalidtime:"+invalidtime);
				}
			} catch (JSONException e) {
				result.setResultInfo(e.toString());
				result.setStatusCode(-2);
				if(null!=mOnLoginListener){
					mOnLoginListener.onFail(result);
					mOnLoginListener = null;
				}
				LogF.d(TAG,"getToken1:"+result.getStatusCode()+"="+result.getResultInfo());
			}
		}else{//网络
			if(null!=mOnLoginListener){
				mOnLoginListener.onFail(result);
				mOnLoginListener = null;
			}
		}
	}
	
	/**
	 * 验证token
	 * @param context
	 * @param intent
	 * @param appid
	 */
	public static void verifyToken(final Context context, final Intent intent, final String appid){
		// Runs on a new thread because the HTTPS post blocks; the shared dbAdapter is opened and
		// closed inside it.
		Runnable checkRunnable = new Runnable(){
			public void run() {
				RequestResult result=null;
				dbAdapter.open();
				Cursor cursor  = dbAdapter.getCont(appid);
				if(cursor!=null&&cursor.getCount()>0
						&&cursor.moveToFirst()){
					String token = cursor.getString(cursor.getColumnIndex(SDKDBAdapter.KEY_TOKEN));
					String uid = cursor.getString(cursor.getColumnIndex(SDKDBAdapter.KEY_USERID));
					String urlSuffix = "/auth/oauth2/verifytoken";
					HashMap<String,String> map = new HashMap<String,String>();
					StringBuffer params = new StringBuffer();
					map.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
					// The stored token is appended without URL encoding.
					params.append("accesstoken="+token);
					LogF.d(TAG,"verifyToken,request");
					result = HttpUtil.httpsPost(context, "oapi.feixin.10086.cn/oms-oauth2", urlSuffix, params.toString(), map);
					LogF.d(TAG,"verifyToken,response:"+result.getStatusCode()+"="+result.getResultInfo());
					//成功--告知应用已经登陆成功，无需再次重新登陆
					if(result.getStatusCode()==200){
						if (cursor != null) {
							cursor.close();
						}
						dbAdapter.close();
						if(null!=mOnLoginListener){
							mOnLoginListener.onSuccess(uid);
							LogF.d(TAG, "regist sucess,uid:"+uid);
							mOnLoginListener = null;
						}
						return;
					}else if(result.getStatusCode()==-1){
						if (cursor != null) {
							cursor.close();
						}
						dbAdapter.close();
						if(null!=mOnLoginListener){
							mOnLoginListener.onFail(result);
							mOnLoginListener = null;
						}
						return;
					}
					else{//服务器返回失败--token失效，重新走登陆流程，从飞信获取token
						// Any other status discards all stored rows and falls through to the
						// relaunch below.
						intent.putExtra("Authorized", "no");
						dbAdapter.deleteTitle();
					}
				}else{//未找到表数据，直接走登陆流程
					intent.putExtra("Authorized", "no");
					dbAdapter.deleteTitle();
					LogF.d(TAG,"can not found token,relogin");
				}
				if (cursor != null) {
					cursor.close();
				}
				dbAdapter.close();
				
				//退出流程
				intent.setData(Uri.parse("http://sdk.prinofen.com.cn"));
				intent.setAction("android.intent.action.SDK");
				LogF.d(TAG,"lauch prinofen verify token fail");
				context.startActivity(intent);

				Intent GetCodeintent = new Intent();
				//指定启动GetCodeService组件
				GetCodeintent.setClass(context, GetCodeService.class);
				LogF.d(TAG, "start receiver");
				context.startService(GetCodeintent); 
				
			}
		};
		//启动一个独立线程去验证数据的新鲜度  
		new Thread(checkRunnable).start();
	}
	
	/**
	 * 获取本地存储的refreshtoken
	 * @param appid
	 * @return
	 */
	public static String getLocalRefreshToken(String appid) {
		// Returns null when the database cannot be opened, no row exists for appid, or the stored
		// value is empty (as in the placeholder row).
		String refreshtoken = null;
		try {
			dbAdapter.open();
		} catch (Exception e) {
			LogF.d(TAG, e.toString());
			return refreshtoken;
		}
		Cursor cursor = dbAdapter.getCont(appid);
		if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
			refreshtoken = cursor
					.getString(cursor
							.getColumnIndex(SDKDBAdapter.KEY_REFRESH_TOKEN));
		}
    	if(cursor!=null){
    		cursor.close();
    	}
		dbAdapter.close();
		if (refreshtoken != null && refreshtoken.length() == 0) {
			refreshtoken = null;
		}
		return refreshtoken;
	}
	/**
	 * 从本地存储获取用户的id
	 */
	public static String getLocalUid(String appid){
		// Same lookup as getLocalRefreshToken but for the user id; empty strings are also mapped
		// to null.
		String uid = null;
		try {
			dbAdapter.open();
		} catch (Exception e) {
			LogF.d(TAG, e.toString());
			return uid;
		}
		Cursor cursor  = dbAdapter.getCont(appid);
		if(cursor!=null&&cursor.getCount()>0&&cursor.moveToFirst()){
			uid=cursor.getString(cursor.getColumnIndex(SDKDBAdapter.KEY_USERID));
		}
    	if(cursor!=null){
    		cursor.close();
    	}
    	dbAdapter.close();
		if(uid!=null&&uid.length()==0){
			uid=null;
		}
		return uid;
	}


}
