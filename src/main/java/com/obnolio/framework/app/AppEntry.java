/*
 * Application entry point that prepares process-wide state at startup: it exposes itself as a
 * static context, fills AppConfig, creates the file directories, records the installed version
 * name and, when notifications are enabled, registers the push client. The static context is null
 * until onCreate runs.
 */
package com.obnolio.framework.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.obnolio.dcop.push.PushManager;
import com.obnolio.framework.config.AppConfig;
import com.obnolio.framework.utils.CommonUtils;
import com.obnolio.framework.utils.FileUtils;
import com.cmcc.aoe.push.messenger.PushClient;

public class AppEntry extends Application {
	public static PushClient pushClient = new PushClient();
	private SharedPreferences notifySettings;
	public static Context context;
	
	@Override
	public void onCreate() {
		super.onCreate();
		AppEntry.context = this;
		this.notifySettings = getSharedPreferences("notify", Context.MODE_PRIVATE);
		// Notifications count as enabled when this key has never been written.
		boolean notifyOpen = notifySettings.getBoolean("accect", true);
		
		Context context = getApplicationContext();  
		AppConfig.init(context);
		
		FileUtils.initDirs();
		
		String storedVerName = context.getSharedPreferences("app_info", Context.MODE_PRIVATE).getString("app_ver_name", null);
		
		/**
		 * 已存储的版本名为空或与当前版本名不同时，记录当前版本名。
		 */
		if (null == storedVerName || !storedVerName.equals(CommonUtils.getAppVersionName(context))) {
			context.getSharedPreferences("app_info", Context.MODE_PRIVATE).edit().
				putString("app_ver_name", CommonUtils.getAppVersionName(context)).commit(); 
		}
		
		if (notifyOpen) {
			PushManager pm;
			
			// Push setup failures are only printed, so startup goes on without push.
			try {
				pm = PushManager.getInstance(AppEntry.context);
				pushClient.init(getApplicationContext(), "YOUR_PUSH_APP_ID", pm);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static Context getContext() {
		return context;
	}
	
}
