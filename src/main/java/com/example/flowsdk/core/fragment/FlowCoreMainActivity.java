/*
 * Main screen that shows tasks as swipeable pages, or an empty-state view when none are available.
 * onCreate registers this activity as observer of AdManager and UserManager, registers a broadcast
 * receiver, requests an ad and fetches tasks through LoginManager.fetchTasks with a TaskCallback.
 * Ad results come back through update and are turned into runnables posted to the handler.
 * showState switches between the pager and NoAdView, and removeTask drops one task's page before
 * calling it. onDestroy undoes each registration and releases every page.
 */
package com.example.flowsdk.core.fragment;

import android.content.Context;
import android.app.Dialog;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.flowsdk.FlowLauncher;
import com.example.flowsdk.fragment.FlowFragmentActivity;
import com.example.flowsdk.manager.AdManager;
import com.example.flowsdk.manager.UserManager;
import com.example.flowsdk.model.AdResult;
import com.example.flowsdk.model.TaskInfo;
import com.example.flowsdk.net.LoginManager;
import com.example.flowsdk.util.AppConfig;
import com.example.flowsdk.util.AppLog;
import com.example.flowsdk.util.PrefsHelper;
import com.example.flowsdk.util.ResourceHelper;
import com.yf.flowappframework.view.FlowPager;
import com.yf.flowappframework.view.NoAdView;
import com.yf.flowappframework.view.PagerCallback;
import com.yf.flowappframework.view.TaskPage;
import com.yf.flowappframework.view.TaskPagerAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FlowCoreMainActivity extends FlowFragmentActivity implements PagerCallback, Observer {
	private Button settingButton;
	private TextView logoutText;
	private Dialog queryDialog;
	private View newScreenView;


	/**
	 * Holds TaskPage objects and is handed to the pager adapter; removeTask and onDestroy cast
	 * each element to TaskPage.
	 */
	List tasks;
	FlowPager taskPager;
	private TaskPagerAdapter pagerAdapter;
	private TaskOverReceiver taskOverReceiver;
	private NoAdView noAdView;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(getApplicationContext(), "flow_main_layout"));
		// 广告监听
		AdManager.getInstance().addObserver(this);
		// Both managers get this activity as observer and onDestroy removes both, but update acts
		// only on AdManager notifications.
		UserManager.getInstance(getApplicationContext()).addObserver(this);
		
		logoutText = (TextView) findViewById(getViewId("flow_main_logout"));
		logoutText.setOnClickListener(this);
		settingButton = (Button) findViewById(getViewId("flow_main_setting_btn"));
		settingButton.setOnClickListener(this);
		
		noAdView = new NoAdView(getApplicationContext(), findViewById(getViewId("flow_noad_parent")));
		tasks = new ArrayList();
		taskPager = (FlowPager) findViewById(getViewId("flow_task_vp"));
		pagerAdapter = new TaskPagerAdapter(tasks);
		taskPager.setOnPageChangeListener(new PageChangeListener(this));
		taskOverReceiver = new TaskOverReceiver(this);
		// Broadcasts with action "com.flow.taskover" reach TaskOverReceiver. The matching
		// unregisterReceiver is in onDestroy, without which the receiver would outlive the
		// activity.
		IntentFilter intentFilter = new IntentFilter("com.flow.taskover");
		registerReceiver(taskOverReceiver, intentFilter);
				
		// The ad result arrives later through update, and the task list comes back through
		// TaskCallback.
		AdManager.getInstance().requestAd(getApplicationContext());

		LoginManager.fetchTasks(AppConfig.appId, AppConfig.userId, new TaskCallback(this));
		newScreenView = findViewById(ResourceHelper.getId(getApplicationContext(), "flow_new_screen_iv"));
		newScreenView.setOnClickListener(this);
		SharedPreferences prefs = PrefsHelper.getPreferences("flow");
		// The first launch reads 0, stores 1 and leaves the overlay visible. Every later launch
		// reads 1 and hides it at once.
		int count = prefs.getInt("isNew", 0);
		if (count == 0) {
			prefs.edit().putInt("isNew", 1).commit();
		} else {
			newScreenView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		AdManager.getInstance().deleteObserver(this);
		UserManager.getInstance(getApplicationContext()).deleteObserver(this);
		unregisterReceiver(taskOverReceiver);
		// Each remaining page gets release before the activity goes away.
		Iterator<TaskPage> localIterator = tasks.iterator();
		while (localIterator.hasNext()) {
			localIterator.next().release();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void update(Observable observable, Object data) {
		// Any other observable, including UserManager, falls through and is ignored.
		if (observable instanceof AdManager) {
			AdResult task = (AdResult) data;
			// Each type maps to its own runnable, posted rather than run inside the notification.
			// -10 goes to the error runnable, -20 to the result runnable carrying the AdResult, 5
			// to refresh, and any other value to the fallback.
			if (task.getType() == -10) {// 请求广告失败
				AppLog.debug("ydp", "ad....ERR_REQUEST");
				handler.post(new AdErrorRunnable(this));
			} else if (task.getType() == -20) {
				handler.post(new AdResultRunnable(this, task));
			} else if (task.getType() == 5) {
				handler.post(new AdRefreshRunnable(this));
			} else {
				handler.post(new AdFallbackRunnable(this));
			}
		} 
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view.getId() == logoutText.getId()) {
			//退出到登录界面
			FlowLauncher.startLogin(getApplicationContext(), 1);
			SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("flow", Context.MODE_PRIVATE).edit();
			editor.putString("wefn", "");
			editor.putBoolean("cache", false);
			editor.commit();
			LoginManager.setPhone("");
			UserManager.getInstance().clear();
			finish();
		} else if (view.getId() == settingButton.getId()) {
			FlowLauncher.startSettings(getApplicationContext());
		} else if (view.getId() == newScreenView.getId()) {
			newScreenView.setVisibility(View.GONE);
		} else if (view.getId() == ResourceHelper.getId(getApplicationContext(), "flow_query_msg_ok")) {
			if (queryDialog != null && queryDialog.isShowing()) {
				queryDialog.dismiss();
			}
		}
	}

	@Override
	protected final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 2:
			// obj holds a drawable resource name, for example "flow_main_face_empty" from
			// removeTask. It is resolved to an id for the empty-state image.
			noAdView.setImage(ResourceHelper.getDrawableId(getApplicationContext(), message.obj + ""));
			break;
		case 3:
			String msg = message.obj.toString();
			// A new Dialog replaces queryDialog each time, so onClick can only dismiss the most
			// recent one.
			queryDialog = new Dialog(this, ResourceHelper.getStyleId(this, "CustomDialog"));
			// 1 is Window.FEATURE_NO_TITLE. requestFeature has to come before setContentView
			// below, or the window throws.
			queryDialog.getWindow().requestFeature(1);
			queryDialog.setCanceledOnTouchOutside(false);
			View view = LayoutInflater.from(this).inflate(ResourceHelper.getLayoutId(this, "flow_query_msg_dialog"), null);
			((TextView) view.findViewById(ResourceHelper.getId(this, "flow_query_msg_tv"))).setText(msg);
			view.findViewById(ResourceHelper.getId(this, "flow_query_msg_ok")).setOnClickListener(this);
			queryDialog.setContentView(view);
			queryDialog.show();
		}
	}

	/**
	 * Type 3 shows the empty view, detaches the adapter and sends message 2 with msg as the image
	 * name. Type 1 reattaches the adapter and calls onShow on the current page. Any other type
	 * does nothing.
	 */
	final void showState(int type, String msg, String tips) {
		switch (type) {
		case 3:// 没有数据
			noAdView.setVisibility(View.VISIBLE);
			noAdView.setTips(tips);
			taskPager.setAdapter(null);
			handler.sendMessage(handler.obtainMessage(2, msg));
			break;
		case 1:
			taskPager.setAdapter(pagerAdapter);
			noAdView.setVisibility(View.GONE);
			pagerAdapter.notifyDataSetChanged();
			((TaskPage) tasks.get(taskPager.getCurrentItem())).onShow();
			break;
		}
	}

	// Removes the page of the given task, then shows the remaining pages or the empty state.
	static void removeTask(FlowCoreMainActivity activity, TaskInfo taskInfo) {
		if (activity.tasks != null) {
			Iterator iterator = activity.tasks.iterator();
			while (iterator.hasNext()) {
				TaskPage page = (TaskPage) iterator.next();
				// Matches by identity, so only the exact TaskInfo instance held by a page is
				// removed, not an equal copy.
				if (page.getTaskInfo() == taskInfo) {
					activity.tasks.remove(page);
					// Stopping right after remove keeps the iterator from advancing over the
					// changed list, which would throw ConcurrentModificationException.
					break;
				}
			}
		}
		AppLog.debug("page", "task size:" + activity.tasks.size());
		// For example, removing the only page leaves size 0, so showState(3,
		// "flow_main_face_empty", "") shows the empty state.
		if (activity.tasks.size() > 0) {
			activity.showState(1, "", "");
		} else {
			activity.showState(3, "flow_main_face_empty", "");
		}
	}

	@Override
	public final void onTaskStart() {
		AppLog.debug("flow", "OnStart");
		// Swiping stays off while a task runs, and onTaskNext turns it back on.
		taskPager.setSwipeEnabled(false);
	}

	@Override
	public final void onTaskNext() {
		AppLog.debug("flow", "OnNext " + taskPager.getCurrentItem());
		taskPager.setSwipeEnabled(true);
	}
}
