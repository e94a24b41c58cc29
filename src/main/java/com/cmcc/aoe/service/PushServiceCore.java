/*
 * Runs the device-side core of a push service: the constructor builds the database helper, the
 * rich-message store and a started PushManager, then a worker HandlerThread with a ServiceHandler
 * on its looper. Start intents arrive through handleStartIntent, which defers boot intents,
 * retries connectivity intents, and otherwise runs init once and posts the intent to
 * serviceHandler. onHandleIntent and the message handlers turn broadcasts and client requests into
 * events posted to the push manager's handler. handleMessage dispatches on msg.what, covering both
 * requests from client apps and responses coming back from the push manager. The handlers share
 * clients (appid to reply Messenger), pendingNotifies (appid to undelivered notification) and
 * postQueueSize, the count of posts still awaiting a response.
 */
package com.cmcc.aoe.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.provider.Settings;

import com.cmcc.aoe.log.AoeLog;
import com.cmcc.aoe.log.LogConfig;
import com.cmcc.aoe.protocol.ExtendedMessage;
import com.cmcc.aoe.protocol.BaseMessage;
import com.cmcc.aoe.protocol.ErrorMessage;
import com.cmcc.aoe.protocol.HeartbeatMessage;
import com.cmcc.aoe.protocol.LogoutMessage;
import com.cmcc.aoe.protocol.MessageFactory;
import com.cmcc.aoe.protocol.RegisterMessage;
import com.cmcc.aoe.storage.db.DbHelper;
import com.cmcc.aoe.storage.db.msg.MsgStore;
import com.cmcc.aoe.common.AoeConfig;
import com.cmcc.aoe.common.AppInfo;
import com.cmcc.aoe.common.AppInfo2;
import com.cmcc.aoe.common.AppRecord;
import com.cmcc.aoe.common.ByteUtil;
import com.cmcc.aoe.common.DeviceInfo;
import com.cmcc.aoe.common.ReportParams;
import com.cmcc.aoe.common.SettingsInfo;
import com.cmcc.aoe.common.TagsInfo;
import com.cmcc.aoe.core.PushManager;
import com.cmcc.aoe.core.protocol.NotifyMessage;
import com.cmcc.aoe.core.protocol.PushMessageParser;
import com.cmcc.aoe.core.protocol.RegisterResponse;
import com.cmcc.aoe.core.protocol.RichPushProperty;
import com.cmcc.aoe.timer.CountdownTimer;
import com.cmcc.aoe.timer.TimeoutListener;
import com.cmcc.aoe.push.AOEService;
import com.cmcc.aoe.richpush.RichPushData;
import com.cmcc.aoe.stat.StatEntry;
import com.cmcc.aoe.stat.StatisticsThread;
import com.cmcc.aoe.util.FileUtils;
import com.cmcc.aoe.util.HttpClient2;
import com.cmcc.aoe.util.KeyUtil;
import com.cmcc.aoe.util.PrefStore;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import org.apache.http.message.BasicNameValuePair;

/**
 * Implements TimeoutListener so that the expiry of statLogTimer comes back through timedOut, which
 * queues the upload entry and schedules the next window.
 */
public final class PushServiceCore implements TimeoutListener {

	private static final String DEBUG_TAG_AOESERVICES = "AOESERVICES";

	private AOEService service;

	private DbHelper dbHelper = null;

	private PushManager pushManager = null;

	private AoeServiceHandler pushCallback = null;

	private MsgStore richPushHandler = null;

	private CountdownTimer statLogTimer;

	private Timer bootTimer;

	private Timer connectivityTimer;

	/**
	 * Maps an appid to the Messenger its client app supplied in msg.replyTo; register, unregister,
	 * push-state, re-register and post requests each replace the entry. An entry is removed when a
	 * send to it throws RemoteException, and also when an unregister response arrives with code
	 * 200.
	 */
	HashMap clients = new HashMap();

	/**
	 * Reply Messengers collected from bind requests (what 30) and removed on unbind (31);
	 * onHandleIntent sends message 32 to each of them when asked to close the old service.
	 */
	List bindClients = new ArrayList();

	/**
	 * Holds at most one undelivered NotifyMessage per appid, and a newer one overwrites the older.
	 * Entries are flushed when the app registers while the manager is disconnected (case 1) or
	 * when its registration response arrives (case 40).
	 */
	HashMap pendingNotifies = new HashMap();

	/**
	 * Incremented for each post forwarded in case 7 and decremented in case 8. Once it exceeds 20,
	 * new posts are answered with -5 instead of being sent.
	 */
	private int postQueueSize = 0;
	
	/**
	 * Cleared at the end of a successful init, so later init calls return 0 at once; it stays true
	 * when init returns -1, so the next call retries.
	 */
	private boolean needInitData = true;

	/**
	 * Leaves every field at its default: no service, context, push manager or worker thread.
	 */
	public PushServiceCore() {
	}

	/**
	 * The order matters here: context must be set before ensureAppId and DbHelper use it, and the
	 * static preference keys get their suffix before init reads any setting through them.
	 */
	public PushServiceCore(AOEService srv) {
		service = srv;

		context = service.getApplicationContext();

		AoeUtils.ensureAppId(context);  

		// Unless the suffix is "DEFAULT", each stored-setting key gets "_" plus the suffix; for
		// example, a suffix "X" turns the key name k into k_X, which keeps the settings of
		// differently suffixed builds apart.
		if (!AoeConfig.suffix.equals("DEFAULT")) {
			AoeConfig.lidKey = AoeConfig.lidKey + "_" + AoeConfig.suffix;
			AoeConfig.imsiKey = AoeConfig.imsiKey + "_" + AoeConfig.suffix;
			AoeConfig.addrKey = AoeConfig.addrKey + "_" + AoeConfig.suffix;
			AoeConfig.aoiPortKey = AoeConfig.aoiPortKey
					+ "_" + AoeConfig.suffix;
			AoeConfig.sslPortKey = AoeConfig.sslPortKey
					+ "_" + AoeConfig.suffix;
			AoeConfig.logUrlKey = AoeConfig.logUrlKey
					+ "_" + AoeConfig.suffix;
			AoeConfig.versionKey = AoeConfig.versionKey + "_"
					+ AoeConfig.suffix;
		}

		// closeOldService starts false, so shutdown restarts another service only after
		// onHandleIntent has seen CloseOldService.
		closeOldService = false;

		dbHelper = new DbHelper(context);

		pushCallback = new AoeServiceHandler(service);

		richPushHandler = new MsgStore(context);

		// The push manager's handler is the target of every event that sendEventToMachine and
		// sendMsgToMachine post; it is started here before any intent is handled.
		if (null == pushManager) {
			AoeLog.info(DEBUG_TAG_AOESERVICES, "new mSMMmanger");
			pushManager = new PushManager(pushCallback, context);
			pushManager.start();
		}

		// start aoi worker thread
		HandlerThread thread = new HandlerThread("AOEService");
		thread.start();

		// HandlerThread.getLooper blocks until the started thread has prepared its looper, which
		// is why start comes first.
		looper = thread.getLooper();
		// serviceHandler runs on the AOEService thread; startAoeService posts start intents to it,
		// and shutdown quits this looper.
		serviceHandler = new ServiceHandler(looper, this);
	}

	/**
	 * Returns the requested push states that are not yet confirmed in the database. A value whose
	 * text is "1" maps to STATE_ON and anything else to STATE_OFF. An entry is dropped only when
	 * some DB row has the same appId, the same state and confirmState ON. Example: request {A:"1",
	 * B:"0"} with DB rows A ON/confirmed and B ON/confirmed gives {B: STATE_OFF}.
	 */
	private static HashMap filterPushStates(HashMap pushStateMap,
			ArrayList dbStateList) {
		HashMap filterMap = new HashMap();

		boolean bFound = false;
		Iterator iter = pushStateMap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			Object key = entry.getKey();
			Object val = entry.getValue();

			int state = AppInfo2.STATE_OFF;
			if (val.toString().equals("1")) {
				state = AppInfo2.STATE_ON;
			} else {
				state = AppInfo2.STATE_OFF;
			}

			bFound = false;
			// Every DB row is scanned without breaking, so one matching row anywhere is enough to
			// drop the entry.
			for (int i = 0; i < dbStateList.size(); i++) {
				if ((key.toString().equals(((AppInfo2) dbStateList
						.get(i)).appId))
						&& (state == ((AppInfo2) dbStateList
								.get(i)).pushState)
						&& (AppInfo2.STATE_ON == ((AppInfo2) dbStateList
								.get(i)).confirmState)) {

					bFound = true;
				}
			}

			if (!bFound) {
				filterMap.put(key.toString(), state);
			}
		}

		return filterMap;
	}

	/**
	 * Replies to the client app named by the bundle's "appid", using the errorCode argument as
	 * msg.what; callers pass response types such as 2, 8, 12, 34 and 43 here. If no Messenger is
	 * registered the reply is dropped, and a RemoteException unregisters that client.
	 */
	private void sendResponseToSdk(int errorCode, Bundle data) {
		AoeLog.debug(DEBUG_TAG_AOESERVICES, "sendResponseToSDK, msg type: "
				+ errorCode);

		String appid = data.getString("appid");

		AoeLog.debug(DEBUG_TAG_AOESERVICES, "sendResponseToSDK, appid: "
				+ appid);

		Messenger client = (Messenger) clients.get(appid);

		Message msg = Message.obtain();
		msg.what = errorCode;
		msg.setData(data);

		if (null != client) {
			try {
				AoeLog.info(DEBUG_TAG_AOESERVICES, "sendResponseToSDK start send ");
				client.send(msg);
			} catch (RemoteException e) {
				clients.remove(appid);
				e.printStackTrace();
			}
		}
		AoeLog.info(DEBUG_TAG_AOESERVICES, "sendResponseToSDK end");
	}

	/**
	 * Wraps an event type and optional body in a LogoutMessage, which serves here only as a
	 * type/value carrier, and posts it to the push manager's handler. Only msg.obj is set, so the
	 * receiver has to read the type from the object rather than from msg.what.
	 */
	private void sendMsgToMachine(int msgType, String msgBody) {
		AoeLog.debug(DEBUG_TAG_AOESERVICES, "sendMsgToMachine, event type: "
				+ msgType);
		LogoutMessage msg = new LogoutMessage();

		msg.type = msgType;
		msg.value = msgBody;

		Message msgOut = Message.obtain();
		msgOut.obj = msg;

		pushManager.getHandler().sendMessage(msgOut);
	}

	/**
	 * Posts an already built protocol message to the push manager's handler, again carried in
	 * msg.obj.
	 */
	private void sendEventToMachine(BaseMessage msg) {
		AoeLog.debug(DEBUG_TAG_AOESERVICES, "sendMsgToMachine,  event type: "
				+ msg.type);

		Message msgOut = Message.obtain();
		msgOut.obj = msg;

		pushManager.getHandler().sendMessage(msgOut);
	}

	/**
	 * Static bridges that let other classes of this package reach private members. Setting
	 * UploadUAFlag to true makes init skip the device-info upload from then on.
	 */
	static void setUploadUaFlag(PushServiceCore core) {
		PrefStore.saveBooleanPref(core.context, "UploadUAFlag", true);
	}

	/**
	 * Runs init and, when it returns 0, posts the intent to the worker thread.
	 */
	static void startServiceFromTask(PushServiceCore core, Intent intent) {
		core.startAoeService(intent);
	}

	/**
	 * Type 43 is the set-tags reply, the same one case 42 sends when an app has no tags.
	 */
	static void sendSetTagsResponse(PushServiceCore core, Bundle res) {
		core.sendResponseToSdk(43, res);
	}

	/**
	 * Sends a rebind broadcast addressed to a single package. From API 12 on, broadcasts skip
	 * stopped packages unless FLAG_INCLUDE_STOPPED_PACKAGES is set, so the flag lets an app that
	 * was never launched or was force-stopped still receive it.
	 */
	private void sendWakeupBroadcast(String pkgName) {

		AoeLog.debug(DEBUG_TAG_AOESERVICES, "sendBroadcast = "
				+ pkgName);

		Intent i = new Intent();
		i.setAction("com.aoe.action.WAKEUP_APP_REBIND");
		i.setPackage(pkgName);

		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		if (currentapiVersion >= 12) {
			i.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		}

		context.sendBroadcast(i);
	}

	/**
	 * Delivers a notification to the app's Messenger as message 5 and returns true only if the
	 * send went through. When there is no client, or the send fails, it forwards the app's event
	 * from dbHelper.queryEvent to the push manager and stores the message in pendingNotifies.
	 * Callers remove the pending entry only on a true result.
	 */
	private boolean sendNotifyData(String appId, NotifyMessage msgContent) {

		AoeLog.info(DEBUG_TAG_AOESERVICES, "sendNotifyData start");

		int errorCode = 200;
		boolean bNeedNotify = false;

		Bundle resultData = new Bundle();
		resultData.putInt("errorCode", errorCode);
		resultData.putString("notifyData", msgContent.notifyData);
		resultData.putInt("PushType", msgContent.pushType);
		resultData.putString("PushProperty", msgContent.pushProperty);
		resultData.putString("TaskId", msgContent.taskId);
		resultData.putString("MsgId", msgContent.msgId);

		// The image is added only when one is present, so the client has to treat
		// PushPropertyImage as optional.
		if (null != msgContent.propertyImage) {
			resultData.putParcelable("PushPropertyImage", msgContent.propertyImage);
		}

		Messenger client1 = (Messenger) clients.get(appId);
		Message msg = Message.obtain(null, 5, 0, 0);
		msg.setData(resultData);

		if (client1 == null) {
			bNeedNotify = false;
			AoeLog.info(DEBUG_TAG_AOESERVICES, "sendNotifyData client is null");
			clients.remove(appId);
		} else {
			try {
				client1.send(msg);
				bNeedNotify = true;
			} catch (RemoteException e) {
				bNeedNotify = false;
				clients.remove(appId);
				e.printStackTrace();
				AoeLog.info(DEBUG_TAG_AOESERVICES,
						"sendNotifyData error : " + e);
			}
		}

		// Reached both when no client is registered and when send threw; in each case the app's
		// client entry is already gone.
		if (!bNeedNotify)// client not reachable: send the app's event and keep the message pending
		{
			BaseMessage tempMsg = dbHelper.queryEvent(appId);
			sendEventToMachine(tempMsg);
			pendingNotifies.put(appId, msgContent);
		}
		AoeLog.info(DEBUG_TAG_AOESERVICES, "sendNotifyData end");

		return bNeedNotify;
	}

	/**
	 * Loads the stored settings into AoeConfig, ensures a device token (lid), syncs the app table,
	 * starts the statistics timer and uploads device info. It returns 0 on success or when it has
	 * already run. It returns -1 only when no token can be generated, and in that case nothing
	 * after that point runs.
	 */
	private int init() {

		AoeLog.info(DEBUG_TAG_AOESERVICES, "init start");

		int nRet = 0;

		if (!needInitData) {
			AoeLog.info(DEBUG_TAG_AOESERVICES, "mNeedInitDataFlag = " + needInitData);
			return nRet;
		}

		// settings is read once; the clearSettings calls below do not refresh this local copy, so
		// the rest of init still uses the loaded values.
		SettingsInfo settings = PrefStore.loadSettings(context);

		AoeUtils.getPhoneNumber(context);
		String sysImsi = null;
		AoeLog.info(DEBUG_TAG_AOESERVICES, "sysImsi : " + sysImsi);
		AoeLog.info(DEBUG_TAG_AOESERVICES, "imsi in setting: " + settings.imsi);

		// sdk version changed: clear settings
		if (settings.sdkVersion != null
				&& settings.sdkVersion.compareTo(AoeConfig.sdkVersion) != 0) {
			// A stored SDK version different from the current one clears the settings;
			// handleRegResponse later records the current version.
			PrefStore.clearSettings(context);
		}

		// Any IMSI kept in settings is erased, together with the other settings.
		if (settings.imsi != null) {
			// reset the cached imsi
			PrefStore.saveStringSetting(context, AoeConfig.imsiKey, null);
			PrefStore.clearSettings(context);
		}

		AoeConfig.debugMode = AoeUtils.isDebugMode();

		AoeLog.info(DEBUG_TAG_AOESERVICES, "LID in settings: " + settings.lid);

		// First run, or a lost token: a new lid is generated, reported to the applist endpoint
		// with reportType 0, and saved. UploadUAFlag is reset so the device-info upload below runs
		// again for the new token.
		if (settings.lid == null || settings.lid.length() <= 0) {
			settings.lid = AoeUtils.generateDeviceToken(context);
			if (settings.lid == null || settings.lid.length() <= 0)
				return -1;

			PrefStore.saveBooleanPref(context,
					"UploadUAFlag", false);

			String postUrl = "http://" + AoeConfig.logUrl
					+ "/self_help/aoe/applist";

			ReportParams info = new ReportParams();

			info.osVersion = AoeUtils.getOsVersion();
			info.aoeVersion = AoeUtils.getAOEVersion(context);
			info.reportType = 0;
			info.deviceId = AoeUtils.getDeviceId(context);

			HttpClient2.postAppList(postUrl, context, info, null);

			PrefStore.saveStringSetting(context,
					AoeConfig.lidKey, settings.lid);
			PrefStore.clearSettings(context);
		}

		AoeConfig.lid = settings.lid;
		AoeConfig.lidCache = null;

		AoeLog.info(DEBUG_TAG_AOESERVICES, "settingAOIAddr in settings: "
				+ settings.serverAddr);
		// Stored values override the AoeConfig defaults only when present; for the two ports, -1
		// marks an unset value.
		if (settings.serverAddr != null && settings.serverAddr.length() > 0) {
			AoeConfig.serverAddr = settings.serverAddr;
		}

		AoeLog.info(DEBUG_TAG_AOESERVICES, "settingAOIPort in settings: "
				+ settings.serverPort);
		if (settings.serverPort != -1) {
			AoeConfig.serverPort = settings.serverPort;
		}

		AoeLog.info(DEBUG_TAG_AOESERVICES, "settingSSLPort in settings: "
				+ settings.sslPort);
		if (settings.sslPort != -1) {
			AoeConfig.sslPort = settings.sslPort;
		}

		if (settings.logUrl != null && settings.logUrl.length() > 0) {
			AoeLog.info(DEBUG_TAG_AOESERVICES, "settingLogUrl in settings: "
					+ settings.logUrl);
			AoeConfig.logUrl = settings.logUrl;
		}

		SharedPreferences pref = context.getSharedPreferences(
				"AOEPref", Context.MODE_PRIVATE);
		String key1 = pref.getString("DESKey", null);
		AoeConfig.sendSmsFlag = pref.getBoolean("SendSmsFlag", false);
		AoeConfig.msgId = pref.getString("MsgID", null);

		// The cipher key and csIp are loaded only when a DESKey string is stored; the string is
		// converted by ByteUtil.toBytes.
		if(null != key1){
			AoeConfig.setKey(ByteUtil.toBytes(key1));
			AoeConfig.csIp = pref.getString("CsIp", null);
			AoeLog.info(DEBUG_TAG_AOESERVICES, "Common.mCsAddr : " + AoeConfig.csIp);
		}

		// The table has to be synced before buildAppIdList reads it, otherwise the id list would
		// reflect stale rows.
		syncDbAppInfo();
		AoeConfig.appIdList = buildAppIdList();

		// Each completed init reschedules the nightly statistics upload.
		startStatLogUploadTimer();

		// upload device info until it has been accepted
		SharedPreferences prefs = context.getSharedPreferences(
				"AOEPref", Context.MODE_PRIVATE);
		// The device info is posted on every init until something sets UploadUAFlag to true, for
		// example through setUploadUaFlag; the result goes to a ResultHandler bound to this core.
		boolean uploadFlag = prefs.getBoolean("UploadUAFlag", false);
		if (uploadFlag == false) {

			AoeLog.info(DEBUG_TAG_AOESERVICES, "uploadUAInfo start");

			DeviceInfo deviceInfo = new DeviceInfo();

			deviceInfo.screenSize = AoeUtils.getScreenSize(context);
			deviceInfo.aoeVersion = AoeUtils.getAOEVersion(context);
			deviceInfo.osVersion = AoeUtils.getOsVersion();
			deviceInfo.deviceModel = AoeUtils.getDeviceModel();
			deviceInfo.subscriberId = AoeUtils.getSubscriberId(context);
			deviceInfo.deviceId = AoeUtils.getDeviceId(context);

			String postUrl = "http://" + AoeConfig.logUrl
					+ "/self_help/aoe/device.do";

			HttpClient2.postDeviceInfo(postUrl, deviceInfo,
					new ResultHandler(this));

			AoeLog.info(DEBUG_TAG_AOESERVICES, "uploadUAInfo end");
		}
		
		// Set only at the end, so an early -1 return leaves init to run again.
		needInitData = false;
		
		AoeLog.info("AOE", "init end");

		return nRet;
	}

	/**
	 * Parses tokenContent of the form "(appId,token);(appId,token)". For example, "(A,t1);(B,t2)"
	 * yields the records A/t1 and B/t2. Each part must contain '(', ',' and ')' in that order,
	 * otherwise substring throws StringIndexOutOfBoundsException.
	 */
	private void handleRegResponse(Message msg){
		AoeLog.debug(DEBUG_TAG_AOESERVICES,
				"Message type : AOE_MESSAGE_REG_RSP");
		RegisterResponse notiMsg = (RegisterResponse) msg.obj;
		String tokenContent = notiMsg.tokenContent;

		AoeLog.debug(DEBUG_TAG_AOESERVICES, "tokenContent :"
				+ tokenContent);

		if (tokenContent != null && tokenContent.length() > 0) {
			ArrayList appsTemp1 = new ArrayList();

			String[] tokens = tokenContent.split(";");
			for (String token : tokens) {
				AppRecord beanTemp = new AppRecord();
				beanTemp.appId = token.substring(token.indexOf('(') + 1,
						token.indexOf(','));
				beanTemp.token = token.substring(token.indexOf(',') + 1,
						token.indexOf(')'));

				appsTemp1.add(beanTemp);
				// saveList is called inside the loop with the list built so far, so each pass
				// passes all earlier records again.
				dbHelper.saveList(appsTemp1);


				// Overwritten for each token, so AOE_PUSH_UID ends up keyed from the last token in
				// the content.
				PrefStore.saveStringSetting(context, "AOE_PUSH_UID",
						 KeyUtil.buildKey(beanTemp.token));
			}
		}
		// After registration, any locally changed push states are pushed to the server, and the
		// SDK version is stored so the next init does not clear settings.
		syncPushStateData();

		PrefStore.saveStringSetting(context,
				AoeConfig.versionKey, AoeConfig.sdkVersion);
	}

	/**
	 * Handles a log-upload push. When the parsed property carries a URL, it posts the log file to
	 * that URL together with the LID. The LID is read from Settings.System under lidKey, not from
	 * the app preferences.
	 */
	private void updateLog(NotifyMessage msgContent) {

		AoeLog.info(DEBUG_TAG_AOESERVICES, "updateLog start");

		try {

			RichPushProperty property = PushMessageParser.parseProperty(
					msgContent.pushType, msgContent.pushProperty);

			if(property != null && property.url != null && property.url.length() > 0){
				String lid = Settings.System.getString(context.getContentResolver(),
						AoeConfig.lidKey);

				ArrayList keys = new ArrayList();
				keys.add(new BasicNameValuePair("LID", lid));

				File logFile = new File(LogConfig.logDir);
				FileUtils.prepareFile(logFile, LogConfig.logFileName);
				
				HttpClient2.postLogFile(property.url, keys, FileUtils.readFile(LogConfig.logFileName),
										new ResultHandler(this));
			}
		} catch (UnsupportedEncodingException e) {
			AoeLog.error(DEBUG_TAG_AOESERVICES, "Parse noti property error, e = " + e);
			e.printStackTrace();
		}

		AoeLog.info(DEBUG_TAG_AOESERVICES, "updateLog end");
	}

	/**
	 * Compares installed app ids with the DB and returns the changes as "-id," for removals or
	 * "+id," for additions, updating the table as it goes. When no apps are installed, or fewer
	 * are installed than stored, only removals are detected; otherwise only additions. Example: DB
	 * {A,B}, installed {A} gives "-B,"; DB {A}, installed {A,C} gives "+C,".
	 */
	private String syncChangedAppIds() {
		String changedAppIds = "";

		AoeLog.info(DEBUG_TAG_AOESERVICES, "getChangedAppIDsAndSyncDB start ");
		HashMap appIDsMap = AoeUtils.getInstalledAppIds(context);
		Set appIDs = appIDsMap.keySet();
		
		AoeLog.info(DEBUG_TAG_AOESERVICES, "getChangedAppIDsAndSyncDB hashMap.size = "
				+ appIDsMap.size());

		List appsInDb = dbHelper.getAllApps();
		
		AoeLog.info(DEBUG_TAG_AOESERVICES, "getChangedAppIDsAndSyncDB listDB.size = "
				+ appsInDb.size());

		// With equal counts the addition branch runs, so an id that is stored but no longer
		// installed is not reported in that call.
		if (appIDs.size() == 0 || appIDs.size() < appsInDb.size()) {
			boolean bIsInstall = true;

			for (int i = 0; i < appsInDb.size(); i++) {

				String appid = ((AppRecord) appsInDb.get(i)).appId;

				bIsInstall = false;
				String newAppId = null;
				for (Iterator iterator = appIDs.iterator(); iterator.hasNext();) {
					newAppId = (String) iterator.next();
					if (appid.equals(newAppId)) {
						bIsInstall = true;

						// A still-installed app whose package name changed gets its stored package
						// updated, even in the removal branch.
						if (!((String) appIDsMap.get(newAppId))
								.equals(((AppRecord) appsInDb.get(i)).packageName)) {
							dbHelper.updatePackage(appid,
									(String) appIDsMap.get(newAppId));
						}
						break;
					} else {
						bIsInstall = false;
					}
				}

				if (!bIsInstall) {
					changedAppIds = changedAppIds + "-" + appid;
					changedAppIds = changedAppIds + ",";
					// delete
					int dbIndex = dbHelper.findAppIndex(appid);

					if (dbIndex != -1)
						dbHelper.deleteApp(dbIndex);
				}

			}
		} else {
			Iterator iter = appIDsMap.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				Object key = entry.getKey();
				Object val = entry.getValue();

				int dbIndex = dbHelper.findAppIndex((String) key);
				if (dbIndex == -1) {
					changedAppIds = changedAppIds + "+" + (String) key;
					changedAppIds = changedAppIds + ",";
					// add
					dbHelper.insertApp((String) key, (String) val, null,
							null);
				} else {
					dbHelper.updatePackage((String) key, (String) val);
				}
			}
		}

		AoeLog.debug(DEBUG_TAG_AOESERVICES,
				"getChangedAppIDsAndSyncDB changedAppIDs = " + changedAppIds);

		return changedAppIds;
	}

	/**
	 * Quits the worker looper and then kills this process. If CloseOldService was requested first,
	 * it clears AOEPref and starts the service returned by getLatestService with a bundle shaped
	 * the way onHandleIntent reads it: a PACKAGE_ADDED OriginalIntent plus ServiceRestarted=true.
	 */
	public final void shutdown() {
		looper.quit();

		if (closeOldService) {
			SharedPreferences pref = context.getSharedPreferences(
					"AOEPref", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			editor.clear();
			editor.commit();

			AoeLog.debug(DEBUG_TAG_AOESERVICES,
					"Start Latest Service beforeOld Service died");

			ResolveInfo latestInfo = AoeUtils.getLatestService(context);

			Bundle bundleData = new Bundle();
			String action = "android.intent.action.PACKAGE_ADDED";
			Intent i = new Intent();
			i.setAction(action);
			bundleData.putParcelable("OriginalIntent", i);

			bundleData.putBoolean("ServiceRestarted", true);

			Intent i2 = new Intent();
			i2.setClassName(latestInfo.serviceInfo.packageName,
					latestInfo.serviceInfo.name);
			i2.putExtra("bundle", bundleData);
			context.startService(i2);

			closeOldService = false;
		}

		// Killing the process ends any timers, threads and client bindings still held by this
		// instance.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * The intent reaches the worker thread only when init succeeds; on -1 it is dropped.
	 */
	private void startAoeService(Intent intent) {
		AoeLog.info(DEBUG_TAG_AOESERVICES, "startAOEService start");
		
		int status = init();
		
		if(status == 0){
			// normal start
	
			Message msg = serviceHandler.obtainMessage();
			msg.obj = intent;
			serviceHandler.sendMessage(msg);
		}
		
		AoeLog.info(DEBUG_TAG_AOESERVICES, "startAOEService end");
	}
	
	/**
	 * Handles a push-state response whose HeartbeatMessage count carries the error code and name
	 * carries "(appId,state);..." content. For "(A,1);(B,0)", splitting on "," gives "(A" and
	 * "1)", and stripping the first or last character yields A and 1. Each registered client gets
	 * reply 12, and any DB row whose pushState matches but was unconfirmed is marked confirmed in
	 * one batch.
	 */
	private void handlePushStateResponse(Message msg){
		AoeLog.debug(DEBUG_TAG_AOESERVICES,
				"Message type : AOE_MESSAGE_PUSHSTATE_RSP");
		HeartbeatMessage stateMsg = (HeartbeatMessage) msg.obj;
		int eCode = stateMsg.count;
		String content = stateMsg.name;

		if (content != null && content.length() > 0) {
			String[] params = content.split(";");
			if (params != null) {

				ArrayList appStateList = new ArrayList();

				for (String param : params) {
					String[] tmp = param.split(",");

					// Parts without a comma are skipped instead of being parsed.
					if (tmp == null || tmp.length <= 1) {
						continue;
					}

					String appId = tmp[0].substring(1, tmp[0]
					        .length());
					String state = tmp[1].substring(0, tmp[1]
					        .length() - 1);

					Bundle res = new Bundle();
					res.putInt("errorCode", eCode);
					res.putString("appid", appId);
					
					if (clients.get(appId) != null) {
						sendResponseToSdk(12, res);
					}

					AppInfo2 temp = dbHelper.getPushInfo(appId);

					if (temp.pushState == AppInfo2.parseState(state)
							&& temp.confirmState == AppInfo2.STATE_OFF) {
						temp.confirmState = AppInfo2.STATE_ON;
						appStateList.add(temp);
					}
				}

				if (appStateList.size() > 0) {
					dbHelper.updatePushStates(appStateList);
				}
			}
		}
	}
	
	/**
	 * Builds a comma-terminated list such as "A,B," from the app table. An id is skipped when it
	 * already occurs anywhere in the string built so far, which is a plain substring check.
	 */
	private String buildAppIdList() {

		String appIdList = new String();

		List tempList = dbHelper.getAllApps();

		for (int i = 0; i < tempList.size(); i++) {
			if (!appIdList.contains(((AppRecord) tempList.get(i))
					.appId)) {
				appIdList += ((AppRecord) tempList.get(i)).appId;
				appIdList = appIdList + ",";
			}
		}

		return appIdList;
	}

	/**
	 * Sends a type 6 event carrying appId-to-pushState for the rows getChangedPushStates returns;
	 * when there are none, nothing is sent.
	 */
	private void syncPushStateData() {

		AoeLog.info(DEBUG_TAG_AOESERVICES, "syncPushStateData start");

		List appList = dbHelper.getChangedPushStates();

		if (appList != null && appList.size() > 0) {
			ExtendedMessage reqMsg = new ExtendedMessage();
			reqMsg.type = 6; // push state event

			HashMap tempMap = new HashMap();

			for (int i = 0; i < appList.size(); i++) {
				tempMap.put(((AppInfo2) appList.get(i)).appId,
						((AppInfo2) appList.get(i)).pushState);
			}

			reqMsg.params = tempMap;
			sendEventToMachine(reqMsg);
		}

		AoeLog.info(DEBUG_TAG_AOESERVICES, "syncPushStateData end");
	}

	/**
	 * Adds rows in one insertAppRecords call: installed apps missing from the DB (removed=false,
	 * with their package) and stored apps no longer installed (removed=true, empty package).
	 * Example: installed {A,C} with DB {A,B} inserts C as present and B as removed. When no apps
	 * are installed, the table is cleared instead.
	 */
	private void syncDbAppInfo() {

		AoeLog.info(DEBUG_TAG_AOESERVICES, "syncDbAppInfo start ");
		HashMap appIDsMap = AoeUtils.getInstalledAppIds(context);

		AoeLog.info(DEBUG_TAG_AOESERVICES, "syncDbAppInfo hashMap.size = "
				+ appIDsMap.size());
		Set hsAppId = appIDsMap.keySet();

		List listDB = dbHelper.getAllApps();

		AoeLog.info(DEBUG_TAG_AOESERVICES, "syncDbAppInfo listDB.size = "
				+ listDB.size());
		if (hsAppId.size() > 0) {
			boolean bIsInstall = false;

			List insertList = new ArrayList();

			for (Iterator iterator = hsAppId.iterator(); iterator.hasNext();) {

				boolean bIsExist = false;

				String strKey = (String) iterator.next();

				for (int i = 0; i < listDB.size(); i++) {

					String temp = ((AppRecord) listDB.get(i)).appId;

					if (strKey.equals(temp)) {
						bIsExist = true;
						break;
					}
				}

				if (!bIsExist) {
					AppRecord item = new AppRecord();
					item.appId = strKey;
					item.packageName = (String) appIDsMap
							.get(strKey);
					item.removed = false;

					insertList.add(item);
				}

			}

			for (int i = 0; i < listDB.size(); i++) {

				bIsInstall = false;
				for (Iterator iterator = hsAppId.iterator(); iterator.hasNext();) {

					String strKey = (String) iterator.next();

					if (strKey.equals(((AppRecord) listDB.get(i)).appId)) {
						bIsInstall = true;
						break;

					}
				}

				if (!bIsInstall) {
					AppRecord item = new AppRecord();
					item.appId = ((AppRecord) listDB.get(i)).appId;
					item.packageName = "";
					item.removed = true;

					insertList.add(item);

				}
			}

			dbHelper.insertAppRecords(insertList);

		} else {
			dbHelper.clearApps();
		}
	}

	/**
	 * Schedules the statistics upload at a random minute between 22:00 and 23:59. The hour is 22
	 * or 23 and the minute 0 to 59; today's window is used when the current hour is before 22,
	 * tomorrow's otherwise. Example: at 21:10, a draw of 23:05 gives a delay of about 1h55m; at
	 * 22:30, the target moves to the next day.
	 */
	private void startStatLogUploadTimer() {
		AoeLog.info(DEBUG_TAG_AOESERVICES, "startStaLogUploadTimer start");

		long now = System.currentTimeMillis();
		long delay = 0L;
		long targetTime = 0L;

		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(now);

		Random r = new Random();
		int randomHour = r.nextInt(2) + 22;
		int randomMinute = r.nextInt(60) + 0;

		if (c.get(Calendar.HOUR_OF_DAY) >= 22) {
			c.add(Calendar.DAY_OF_YEAR, 1);
			if (c.getTimeInMillis() < now) {
				c.add(Calendar.YEAR, 1);
			}
		}

		c.set(Calendar.HOUR_OF_DAY, randomHour);
		c.set(Calendar.MINUTE, randomMinute);

		targetTime = c.getTimeInMillis();
		delay = targetTime - now;

		// The timer is created once and then stopped, re-delayed and restarted, so repeated calls
		// replace the pending run instead of adding another.
		if (statLogTimer == null) {
			statLogTimer = new CountdownTimer(this, delay,
					TimeUnit.MILLISECONDS, false, context);
		}

		statLogTimer.stop();
		statLogTimer.setDelay(delay);
		statLogTimer.start();

		AoeLog.info(DEBUG_TAG_AOESERVICES, "delay: " + delay);

		AoeLog.info(DEBUG_TAG_AOESERVICES, "startStaLogUploadTimer end");
	}

	/**
	 * Dispatches on msg.what. Requests from client apps carry a Bundle and replyTo; responses from
	 * the push manager carry a protocol object in msg.obj.
	 */
	public final void handleMessage(Message msg) {

		switch (msg.what) {
		// Register request. It is ignored without replyTo; otherwise the Messenger is stored. An
		// unknown app is inserted with its installed package and announced with event 3 "+appid".
		// A known app is announced again when pending or when the manager is connected; when
		// disconnected, it gets reply 2 with the stored bundle and code 200, and its pending
		// notification is flushed.
		case 1: {
			AoeLog.info(DEBUG_TAG_AOESERVICES, "handleRegMsg start");
			AoeLog.debug(DEBUG_TAG_AOESERVICES,
					"Message type : AOE_MESSAGE_REG");

			Messenger temp = msg.replyTo;
			if (temp != null) {

				Bundle data = msg.getData();
				String appid = data.getString("appid");
				String provider = data.getString("provider");
				String version = data.getString("version");

				AoeLog.debug(DEBUG_TAG_AOESERVICES,
						"AOE_MESSAGE_REG appid = " + appid);

				if (clients.get(appid) != null) {
					clients.remove(appid);
				}

				clients.put(appid, temp);

				HashMap appIDsMap = AoeUtils
						.getInstalledAppIds(context);

				int dbIndex = dbHelper.findAppIndex(appid);

				AoeLog.debug(DEBUG_TAG_AOESERVICES,
						"AOE_MESSAGE_REG find result = " + dbIndex);

				if (dbIndex == -1) { // app id in database or not
					String strValue = (String) appIDsMap.get(appid);
					AoeLog.debug(DEBUG_TAG_AOESERVICES, "packagename = "
							+ strValue);
					dbHelper.insertApp(appid, strValue, provider, version);

					String value = "+" + appid;
					sendEventToMachine(MessageFactory.create(3, value));

					// update appid list
					if (!AoeConfig.appIdList.contains(appid)) {
						// Keeps the in-memory id list in line with the new row without rebuilding
						// it from the DB.
						AoeConfig.appIdList += appid;
						AoeConfig.appIdList += ",";
					}
				} else {
					if (dbHelper.isPending(appid)) {
						String value = "+" + appid;
						sendEventToMachine(MessageFactory.create(3, value));

					} else {
						if (pushManager.isConnected()) {
							String value = "+" + appid;
							sendEventToMachine(MessageFactory.create(3, value));
						} else {
							Bundle resultData = dbHelper.getAppBundle(appid);
							resultData.putInt("errorCode", 200);
							sendResponseToSdk(2, resultData);

							if (pendingNotifies.get(appid) != null) {
								if (sendNotifyData(appid, (NotifyMessage) pendingNotifies
										.get(appid))) {
									pendingNotifies.remove(appid);
								}
							}
						}
					}
				}
			}
		}
			break;
		// Unregister request: sends event 9 "-appid" and deletes the DB row straight away. The
		// client Messenger is kept so that the unregister response (34) can still reach it.
		case 33: {
			AoeLog.info(DEBUG_TAG_AOESERVICES, "handleUnregMsg start");
			AoeLog.debug(DEBUG_TAG_AOESERVICES,
					"Message type : AOE_MESSAGE_UNREG");

			Bundle data = msg.getData();
			String appid = data.getString("appid");

			Messenger temp = msg.replyTo;
			if (temp != null) {
				if (clients.get(appid) != null) {
					clients.remove(appid);
				}
				clients.put(appid, temp);
			}

			String value = "-" + appid;
			sendEventToMachine(MessageFactory.create(9, value));

			int dbIndex = dbHelper.findAppIndex(appid);

			if (dbIndex != -1)
				dbHelper.deleteApp(dbIndex);
		}
			break;
		// Bind and unbind requests; removal relies on Messenger equality, which compares the
		// underlying binder.
		case 30: {
			Messenger temp2 = msg.replyTo;
			bindClients.add(temp2);

			AoeLog.debug(DEBUG_TAG_AOESERVICES,
					"Message type : AOE_MESSAGE_BIND_SERVICE");
		}
			break;
		case 31: {
			Messenger temp2 = msg.replyTo;
			bindClients.remove(temp2);

			AoeLog.debug(DEBUG_TAG_AOESERVICES,
					"Message type : AOE_MESSAGE_UNBIND_SERVICE");
		}
			break;
		case 2:
			handleRegResponse(msg);

			break;
		// Unregister response: the message text may carry a leading "-", which is stripped to get
		// the appid. The client is dropped only after it has been sent the reply and only when the
		// code is 200.
		case 34: {
			AoeLog.debug(DEBUG_TAG_AOESERVICES,
					"Message type : AOE_MESSAGE_UNREG_RSP");
			ErrorMessage notiMsg = (ErrorMessage) msg.obj;

			String appId = notiMsg.message;
			if (appId.startsWith("-"))
				appId = appId.substring(1);

			int errorCode = notiMsg.errorCode;

			Bundle resultData = new Bundle();
			resultData.putString("appid", appId);
			resultData.putInt("errorCode", errorCode);

			sendResponseToSdk(34, resultData);

			if (errorCode == 200) {
				clients.remove(appId);
			}
		}
			break;
		// Notification from the push manager. The reserved appid and pushType 6 both route to log
		// upload. Otherwise the app must exist in the DB with push not switched off.
		case 5: {
			AoeLog.debug(DEBUG_TAG_AOESERVICES,
					"Message type : AOE_MESSAGE_NOTIFY");
			NotifyMessage msgContent = (NotifyMessage) msg.obj;

			AoeLog.debug(DEBUG_TAG_AOESERVICES,
					"Message type : AOE_MESSAGE_NOTIFY msgContent = " + msgContent.notifyData);

			String appId = msgContent.appId;
			// reserved app id: upload the log file
			if (appId.equals("999999999999")) {

				updateLog(msgContent);

				break;
			}
			
			// update log push
			if(msgContent.pushType == 6) {
				
				updateLog(msgContent);
				
				break;
			}

			AppInfo2 temp = dbHelper.getPushInfo(appId);
			if (temp != null) {

				// rich push (type 5) is stored first; a failure drops the notification
				if (temp.pushState != AppInfo2.STATE_OFF
						&& (msgContent.pushType == 5 ? handleRichPush(msgContent) : 0) == 0) {

					// A running app gets the message directly; a stopped app gets the wake-up
					// broadcast, and the message waits in pendingNotifies until it registers.
					String pkgName = temp.packageName;

					boolean mAppRunning = AoeUtils.isProcessRunning(context,
							pkgName);
					AoeLog.debug(DEBUG_TAG_AOESERVICES, "isAppRunning = "
							+ mAppRunning);

					if (mAppRunning) {
						sendNotifyData(appId, msgContent);
					} else {
						sendWakeupBroadcast(pkgName);
						pendingNotifies.put(appId, msgContent);
					}
				}
			} else {
				AoeLog.error(DEBUG_TAG_AOESERVICES,
						"Could not get app info from DB, APPID: "+appId);
			}
			break;
		}
		// Persists the current server address, ports and log URL, so the next init restores them
		// from settings.
		case 21: {

			AoeLog.debug(DEBUG_TAG_AOESERVICES,
					"Message type : AOE_MESSAGE_REG_DNS_RSP");
			PrefStore.saveStringSetting(context,
					AoeConfig.addrKey, AoeConfig.serverAddr);
			PrefStore.saveIntSetting(context,
					AoeConfig.aoiPortKey, AoeConfig.serverPort);
			PrefStore.saveIntSetting(context,
					AoeConfig.sslPortKey, AoeConfig.sslPort);
			
			PrefStore.saveStringSetting(context,
					AoeConfig.logUrlKey, AoeConfig.logUrl);
		}
			break;
		case 12:
			handlePushStateResponse(msg);

			break;
		// Push-state request: the map is filtered against confirmed DB states (only when the DB
		// has any), saved, and sent as a type 6 event only if entries remain. Example: every
		// requested state already confirmed leaves an empty map and no event.
		case 11: {
			AoeLog.debug(DEBUG_TAG_AOESERVICES,
					"Message type : AOE_MESSAGE_PUSHSTATE");

			Bundle data = msg.getData();
			String appId = data.getString("appid");

			Messenger temp3 = msg.replyTo;
			if (temp3 != null) {
				if (clients.get(appId) != null) {
					clients.remove(appId);
				}
				clients.put(appId, temp3);
			}

			HashMap pushStatesMap = (HashMap) data
					.getSerializable("pushStateMap");

			ArrayList dbStates = dbHelper.getPushStates();

			if (pushStatesMap != null && pushStatesMap.size() > 0) {

				if (dbStates != null && dbStates.size() > 0) {
					pushStatesMap = filterPushStates(pushStatesMap, dbStates);
				}

				dbHelper.savePushStates(pushStatesMap);

				if (pushStatesMap != null && pushStatesMap.size() > 0) {
					BaseMessage reqMsg = MessageFactory.create(6, appId);
					((ExtendedMessage) reqMsg).params = pushStatesMap;

					sendEventToMachine(reqMsg);
				}
			}
		}
			break;
		// App registration response. The appid comes from resolveAppId, unless tokenContent
		// "(appId,token)" overrides it; without token content the stored token is set to "". A
		// pending notification is flushed before reply 2 is sent, and both happen only for a
		// registered client.
		case 40: {
			AoeLog.debug(DEBUG_TAG_AOESERVICES,
					"Message type : AOE_MESSAGE_APP_REG_RSP");

			RegisterResponse notiMsg = (RegisterResponse) msg.obj;

			int errorCode = notiMsg.errorCode;
			String tokenContent = notiMsg.tokenContent;
			String appId = AoeConfig.resolveAppId(notiMsg.rawAppId);

			AoeLog.debug(DEBUG_TAG_AOESERVICES, "tokenContent :"
					+ tokenContent);

			String token = "";

			if (tokenContent != null && tokenContent.length() > 0) {
				appId = tokenContent.substring(tokenContent.indexOf('(') + 1, tokenContent.indexOf(','));
				token = tokenContent.substring(tokenContent.indexOf(',') + 1, tokenContent.indexOf(')'));
			}

			dbHelper.updateToken(appId, token);

			Messenger client = (Messenger) clients.get(appId);
			if (client != null) {

				if (pendingNotifies.get(appId) != null) {
					NotifyMessage msgNofity = (NotifyMessage) pendingNotifies.get(appId);
					AoeLog.info(DEBUG_TAG_AOESERVICES,
							"NOTI MSG NEED TO SEND TO APP");
					if (sendNotifyData(appId, msgNofity)) {
						pendingNotifies.remove(appId);
					}
				}

				Bundle res = new Bundle();
				res.putString("appid", appId);
				res.putInt("errorCode", errorCode);
				res.putString("token", token);

				sendResponseToSdk(2, res);

			}

		}
			break;
		// Re-register request: refreshes the client Messenger and inserts the app if missing, but
		// sends no event to the push manager.
		case 41: {
			AoeLog.info(DEBUG_TAG_AOESERVICES, "handleAppReregMsg start");
			AoeLog.debug(DEBUG_TAG_AOESERVICES,
					"Message type : AOE_MESSAGE_APP_REREG");

			Bundle data = msg.getData();
			String appid = data.getString("appid");
			String provider = data.getString("provider");
			String version = data.getString("version");

			Messenger temp = msg.replyTo;
			if (temp != null) {
				if (clients.get(appid) != null) {
					clients.remove(appid);
				}

				clients.put(appid, temp);
			}

			int dbIndex = dbHelper.findAppIndex(appid);

			AoeLog.debug(DEBUG_TAG_AOESERVICES, "AOE_MESSAGE_REREG find result = "
					+ dbIndex);

			if (dbIndex == -1) {
				HashMap appIDsMap = AoeUtils.getInstalledAppIds(context);

				String strValue = (String) appIDsMap.get(appid);
				dbHelper.insertApp(appid, strValue, provider, version);
			}
		}
			break;
		// Tag request: the tags are replaced by those stored for the app. With none, the app gets
		// reply 43 with -8; otherwise they are posted to the tag report endpoint.
		case 42: {
			AoeLog.debug(DEBUG_TAG_AOESERVICES,
					"Message type : AOE_MESSAGE_SET_TAGS");
			String postUrl = "http://" + AoeConfig.logUrl
					+ "/self_help/tag/report";

			Bundle data = msg.getData();
			TagsInfo info = (TagsInfo) data.getSerializable("tags");

			info.tags = dbHelper.getTagsForApp(info.appId);

			if (info.tags != null && info.tags.size() > 0) {
				HttpClient2.postTags(postUrl, info, new ResultHandler(
						this));
			} else {
				Bundle res = new Bundle();
				res.putInt("errorCode", -8);
				res.putString("appid", info.appId);

				sendResponseToSdk(43, res);
			}
		}
			break;
		// Statistics request: builds an entry stamped with the current time and queues it on the
		// StatisticsThread instance; StaLogData is attached only when non-empty.
		case 45: {
			AoeLog.debug(DEBUG_TAG_AOESERVICES,
					"Message type : AOE_MESSAGE_STATISTIC");

			Bundle data = msg.getData();
			StatEntry entry = new StatEntry();
			entry.appId = data.getString("appid");
			entry.type = data.getString("StaType");

			String statData = data.getString("StaLogData");
			if (statData != null && statData.length() > 0) {
				entry.data = statData;
			}

			entry.time = (new Date()).getTime();

			StatisticsThread statThread = StatisticsThread
					.getInstance(context);
			statThread.addStatData(entry);
		}
			break;
		// Post request: a missing buffer is ignored. The overflow check comes before the size
		// check, so with more than 20 posts outstanding even a small post gets -5. A buffer over
		// 2048 bytes gets -7; for example, 3000 bytes is rejected. Both replies are type 8 and
		// echo the data back.
		case 7: {

			AoeLog.info(DEBUG_TAG_AOESERVICES, "handlePostMsg start");
			AoeLog.debug(DEBUG_TAG_AOESERVICES,
					"Message type : AOE_MESSAGE_POST");

			byte[] buff = null;

			Bundle data = msg.getData();

			buff = data.getByteArray("postData");

			if (buff == null) {
				AoeLog.debug("AOEDebugConfig.DEBUG_TAG_AOESERVICES", "POST DATA IS NULL");
				break;
			}

			try {
				// Decoding to UTF-8 serves only the debug log; the raw bytes are what get
				// forwarded.
				String buffTemp = new String(buff, "UTF-8");

				AoeLog.debug(DEBUG_TAG_AOESERVICES, "Message type : AOE_MESSAGE_POST buff = "
						+ buffTemp);

				String appid = data.getString("appid");

				final Messenger temp5 = msg.replyTo;
				if (temp5 != null) {
					if (clients.get(appid) != null) {
						clients.remove(appid);
					}
					clients.put(appid, temp5);
				}

				if (postQueueSize > 20) {
					AoeLog.error("AOE", "POST MESSAGE ERROR( WAITING QUEUE ) -5"
							+ " " + "AOE_ERROR_POST_OVERFLOW APPID = "
							+ appid);

					Bundle res = new Bundle();
					res.putInt("errorCode", -5);
					res.putString("appid", appid);
					res.putByteArray("postData", buff);

					sendResponseToSdk(8, res);

					break;
				}

				if (buff.length > 2048) {
					Bundle res = new Bundle();
					res.putInt("errorCode", -7);
					res.putString("appid", appid);
					res.putByteArray("postData", buff);

					sendResponseToSdk(8, res);

					break;
				}

				// Counted before sending; the matching decrement happens when the type 8 response
				// arrives.
				postQueueSize++;

				BaseMessage tempMsg = MessageFactory.create(11, appid);
				((ExtendedMessage) tempMsg).payload = buff;

				sendEventToMachine(tempMsg);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
			break;
		// Post response: RegisterMessage version carries the error code and body the returned
		// data, which are relayed to the app as reply 8.
		case 8: {
			AoeLog.debug(DEBUG_TAG_AOESERVICES,
					"Message type : AOE_MESSAGE_POST_RSP");

			postQueueSize--;

			RegisterMessage msgTemp = (RegisterMessage) msg.obj;

			Bundle res = new Bundle();
			res.putInt("errorCode", msgTemp.version);
			res.putString("appid", msgTemp.appId);
			res.putByteArray("postData", msgTemp.body);

			sendResponseToSdk(8, res);

		}
			break;

		default:
			break;
		}
	}

	/**
	 * Set by a CloseOldService intent and read by shutdown to decide whether to start another
	 * service before dying.
	 */
	private boolean closeOldService;

	private Looper looper;

	private ServiceHandler serviceHandler;

	/**
	 * Application context, package-visible so the static bridges and helper tasks can use it.
	 */
	Context context;

	/**
	 * Boot intents are deferred 30 s through an IntentDelayTask, replacing any earlier one.
	 * Connectivity intents run init at once and, if it returns 0, schedule an IntentRetryTask
	 * after 10 s, cancelling the previous timer. Every other intent goes straight to
	 * startAoeService.
	 */
	public final void handleStartIntent(Intent intent) {
		if (intent != null) {
			Bundle bundleData = intent.getBundleExtra("bundle");
			if (bundleData != null) {
				Intent i = (Intent) bundleData.getParcelable(
						"OriginalIntent");

				if (i != null) {
					String strTmp = i.getAction();

					// Only the action of the wrapped OriginalIntent is checked, not that of the
					// start intent itself.
					if (strTmp.equals("android.intent.action.BOOT_COMPLETED")) {
						if (bootTimer != null) {
							bootTimer.cancel();
							bootTimer = null;
						}

						bootTimer = new Timer();
						IntentDelayTask intentTask = new IntentDelayTask(this,
								intent);
						bootTimer.schedule(intentTask, 30000);

						return;
					} else if (strTmp
							.equals(android.net.ConnectivityManager.CONNECTIVITY_ACTION)) {

						int nRet = init();

						if (connectivityTimer != null) {
							connectivityTimer.cancel();
							connectivityTimer = null;
						}

						if (nRet == 0) {
							connectivityTimer = new Timer();
							IntentRetryTask intentRetryTask = new IntentRetryTask(
									this, intent);
							connectivityTimer.schedule(intentRetryTask, 10000);
						}

						return;
					}
				}
			}
		}
		startAoeService(intent);
	}

	@Override
	public final void timedOut(CountdownTimer timer) {
		AoeLog.info(DEBUG_TAG_AOESERVICES, "timedOut start");

		if (timer == statLogTimer) {
			AoeLog.info(DEBUG_TAG_AOESERVICES, "start to upload statistic log");

			StatEntry entry = new StatEntry();
			entry.type = "100";

			StatisticsThread statThread = StatisticsThread
					.getInstance(context);
			statThread.addStatData(entry);

			startStatLogUploadTimer();
		}
	}

	/**
	 * Stores rich-push HTML under files/html/<msgId>.html and records it in the message store.
	 * Returns -1 when the HTML is missing, when the path escapes the directory or when parsing
	 * fails. Returns 0 when there is no property or URL, when it saves, and when the directory
	 * cannot be made, which is only logged.
	 */
	private int handleRichPush(NotifyMessage msgContent) {
		int result = 0;

		AoeLog.info(DEBUG_TAG_AOESERVICES, "handleRichPushMessage start");

		if (msgContent.pushProperty != null && msgContent.pushProperty.length() > 0) {

			try {
				RichPushProperty property = PushMessageParser
						.parseProperty(msgContent.pushType,
								msgContent.pushProperty);

				if (property != null && property.url != null
						&& property.url.length() > 0) {
					byte[] html = msgContent.htmlData;
					if (html != null && html.length > 0) {

						File dir = new File(AoeConfig.dataDir
								+ "files/html/");
						if (!dir.exists() && !dir.mkdirs()) {
							AoeLog.warn(DEBUG_TAG_AOESERVICES,
									"make html file dir failed");
						} else {
							String savePath = AoeConfig.dataDir + "files/html/"
									+ msgContent.msgId + ".html";
							// A msgId such as "../x" resolves outside the html directory and is
							// refused with -1 before any write.
							if (!isWithinDir(dir, new File(savePath))) {
								AoeLog.error(DEBUG_TAG_AOESERVICES,
										"handleRichPushMessage invalid message id");
								result = -1;
							} else {
								FileUtils.saveBytes(html, savePath);

								RichPushData data = new RichPushData();
								data.messageId = msgContent.msgId;
								data.url = property.url;
								data.type = property.type;
								data.summary = property.summary;
								data.title = property.title;

								richPushHandler.insertMessage(msgContent.appId,
										data);
							}
						}
					} else {
						AoeLog.error(DEBUG_TAG_AOESERVICES, "handleRichPushMessage Get html error");
						result = -1;
					}
				}
			} catch (UnsupportedEncodingException e) {
				AoeLog.error(DEBUG_TAG_AOESERVICES, "Parse noti property error, e = " + e);
				e.printStackTrace();
				result = -1;
			}
		}

		return result;
	}

	/**
	 * Compares canonical paths, with a separator appended to the base so that a sibling such as
	 * "html2" does not match "html". An IOException counts as outside.
	 */
	private static boolean isWithinDir(File dir, File file) {
		try {
			String base = dir.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * When connected, first sends event 15. A StartServiceOnly bundle does nothing more.
	 * CloseOldService sends message 32 to each bound client, dropping failed ones, then stops the
	 * service. Otherwise the wrapped broadcast is turned into events: boot gives 0, connectivity
	 * with a network gives 2, package changes give 12 plus an applist report, and a received
	 * message gives a statistics entry.
	 */
	public final void onHandleIntent(Intent intent) {
		AoeLog.info(DEBUG_TAG_AOESERVICES, "[onHandleIntent]");

		if(pushManager.isConnected()){
			sendMsgToMachine(15, null);	
		}

		Bundle bundleData = null;

		if (intent != null) {
			bundleData = intent.getBundleExtra("bundle");
		}

		if (bundleData != null) { // start aoe service
			if (bundleData.getBoolean("StartServiceOnly", false)) {
				AoeLog.debug(DEBUG_TAG_AOESERVICES, "StartServiceOnly");
			} else if (bundleData.getBoolean("CloseOldService", false)) {
				closeOldService = true;

				AoeLog.debug(DEBUG_TAG_AOESERVICES,
						"Send Unbind Service Event to SDK");

				Message msg = null;
				AoeLog.debug(DEBUG_TAG_AOESERVICES,
						"sendMessageToAllSKD, msg type: " + 32);
				AoeLog.debug(DEBUG_TAG_AOESERVICES,
						"sendMessageToAllSKD, mBindClients size:"
								+ bindClients.size());
				for (Iterator iterator = bindClients.iterator(); iterator
						.hasNext();) {
					Messenger client = (Messenger) iterator.next();
					msg = Message.obtain();
					msg.what = 32;
					if (null != client) {
						try {
							AoeLog.info(DEBUG_TAG_AOESERVICES, "sendResponseToSDK start send");
							client.send(msg);
						} catch (RemoteException e) {
							iterator.remove();
							e.printStackTrace();
						}
					}
				}
				AoeLog.info(DEBUG_TAG_AOESERVICES, "sendResponseToSD end");

				service.stopSelf();

				return;
			} else {
				Intent i = (Intent) bundleData.getParcelable("OriginalIntent");
				String action = i.getAction();
				AoeLog.debug(DEBUG_TAG_AOESERVICES, "Broadcast action : " + action);

				if (action.equals("android.intent.action.BOOT_COMPLETED")) {
					sendMsgToMachine(0, null);
				} else if (action
						.equals(android.net.ConnectivityManager.CONNECTIVITY_ACTION)) {
					if(AoeUtils.isNetworkAvailable(context)){
						sendMsgToMachine(2, null);
					}
				} else if (action
						.equals("android.intent.action.DATA_SMS_RECEIVED")) {

					AoeUtils.isDebugMode();

				} else if (action.equals("android.intent.action.PACKAGE_ADDED")
						|| action
								.equals("android.intent.action.PACKAGE_REMOVED")) {

					String strBody = syncChangedAppIds();

					if (strBody != null && strBody.length() > 0) {
						AoeConfig.appIdList = buildAppIdList();
						AoeLog.debug(DEBUG_TAG_AOESERVICES, "AOE_EVENT_APP_INSTALL_AND_UNINSTALL eventBody =  "
								+ strBody);

						// Sent only when the sync changed something, after the id list is rebuilt
						// from the updated table.
						sendMsgToMachine(12, strBody);
					}

					String pkgName = AoeUtils.stripPackagePrefix(i.getDataString());
					if (pkgName != null && pkgName.length() > 0) {
						ReportParams info = new ReportParams();

						info.osVersion = AoeUtils.getOsVersion();
						info.aoeVersion = AoeUtils.getAOEVersion(context);
						info.deviceId = AoeUtils.getDeviceId(context);

						AppInfo appInfo = null;
						if (action
								.equals("android.intent.action.PACKAGE_REMOVED")) {
							// A removal report carries only the package name; an install report
							// carries the full app info and is skipped when none is found.
							info.reportType = 2;

							appInfo = new AppInfo();
							appInfo.packageName = pkgName;

						} else {
							info.reportType = 1;

							appInfo = AoeUtils.getSelectedAppInfo(context,
									pkgName);
						}

						if (appInfo != null) {
							String postUrl = "http://" + AoeConfig.logUrl
									+ "/self_help/aoe/applist";
							HttpClient2.postAppList(postUrl, context, info,
									appInfo);
						}
					}

				} else if (action
						.equals("com.aoe.action.MESSAGE_RECEIVED")) {
					int pushType = i.getIntExtra("PushType", -1);
					String pushPropertyData = i.getStringExtra("PushPropertyData");
					String appId = i.getStringExtra("appid");
					String taskId = i.getStringExtra("TaskId");

					// A pushType 4 message with property data is redelivered to the app as an
					// ordinary pushType 1 notification.
					if (pushType == 4 && pushPropertyData != null
							&& pushPropertyData.length() > 0) {

						NotifyMessage notiMsg = new NotifyMessage();
						notiMsg.notifyData = pushPropertyData;
						notiMsg.pushType = 1;

						sendNotifyData(appId, notiMsg);
					}

					StatEntry entry = new StatEntry();
					entry.appId = i.getStringExtra("appid");
					entry.type = "01";
					entry.data = taskId;
					entry.time = (new Date()).getTime();

					StatisticsThread statThread = StatisticsThread
							.getInstance(context);
					statThread.addStatData(entry);
				}

				// A service started by shutdown with ServiceRestarted announces itself with a
				// ServiceRestartDone broadcast.
				if (bundleData.getBoolean("ServiceRestarted", false)) {

					Intent intent2 = new Intent("com.cmcc.aoe.push.ServiceRestartDone");

					AoeLog.debug(DEBUG_TAG_AOESERVICES,
							"Send Restart_Service_Done Broadcast : call sdk to rebind to service");
					context.sendBroadcast(intent2);
				}

				AoeLog.info(DEBUG_TAG_AOESERVICES, "onHandleIntent " + " end");
			}
		}
	}

}
