/*
 * Shows the user's pay records fetched from the server. onCreate wires the back icon and the jump
 * row to onClick, binds a PayRecordAdapter to the payRecords list, and then sends a paylist
 * request with this activity as the listener. onResponseSuccess rebuilds payRecords from the
 * response and posts message 1. handleMessage then calls notifyDataSetChanged so the list redraws.
 * Error codes, JSON errors and transport failures each post message 88888 with a text; no case
 * here handles that value, so only super.handleMessage sees it.
 */
package com.example.flowsdk.fragment;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.example.flowsdk.util.AppConfig;
import com.example.flowsdk.util.AppLog;
import com.example.flowsdk.util.ResourceHelper;
import com.example.flowsdk.model.ApiResponse;
import com.example.flowsdk.model.PayRecord;
import com.example.flowsdk.net.HttpRequest;
import com.example.flowsdk.callback.RequestInfo;
import com.example.flowsdk.callback.ResponseListener;
import com.example.flowsdk.net.UrlBuilder;

public class FlowHistoryActivity extends FlowBaseActivity implements ResponseListener
{
	private RelativeLayout		jumpLayout;
	private ListView			historyList;
	private PayRecordAdapter	adapter;
	/**
	 * Raw list of PayRecord items. The adapter holds this same instance, so responses clear and
	 * refill it in place; they never replace it.
	 */
	private List				payRecords;
	
	@Override
	protected void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		setContentView(ResourceHelper.getLayoutId(getApplicationContext(), "flow_history_layout"));
		
		/*** 初始化核心布局 ***/
		((TextView) findViewById(ResourceHelper.getId(getApplicationContext(), "flow_title_tv")))
				.setText("兑换记录");
		
		findViewById(ResourceHelper.getId(getApplicationContext(),
				"flow_title_left_iv")).setOnClickListener(this);
		
		// 点击跳转网页。
		jumpLayout = (RelativeLayout) findViewById(getViewId("flow_history_jump"));
		jumpLayout.setOnClickListener(this);
		
		// Built before the adapter, because the adapter is constructed over this list.
		payRecords = new ArrayList();
		adapter = new PayRecordAdapter(getApplicationContext(), payRecords);
		
		historyList = (ListView) findViewById(ResourceHelper.getId(getApplicationContext(),
				"flow_history_list"));
		historyList.setAdapter(adapter);
		
		String pid = AppConfig.pid;
		String phone = AppConfig.phone;
		
		Map map = new HashMap();
		map.put("pid", pid);
		map.put("phone", phone);
		// UrlBuilder.build appends the pid and phone map to the base URL plus a path that ends in
		// data=. Both values are read from AppConfig once, at creation.
		String strUrl = UrlBuilder.build(AppConfig.baseUrl + "user/paylist?v=1&ev=2&data=", map);
		
		HttpRequest httpRequest = new HttpRequest(strUrl);
		// prepare is called before execute. The result comes back to onResponseSuccess or
		// onResponseFailure on this activity.
		httpRequest.prepare();
		httpRequest.execute(this);
	}
	
	@Override
	public void onClick(View p1)
	{
		// Clicks are told apart by view id. The back icon's id is looked up by resource name on
		// each click.
		int id = p1.getId();
		if (id == ResourceHelper.getId(getApplicationContext(), "flow_title_left_iv"))
		{
			finish();
		}
		else if (id == jumpLayout.getId())
		{
			Context ct = getApplicationContext();
			String strUrl = "http://www.pay-history.example";
			Uri myBlogUri = Uri.parse(strUrl.contains("http://") ? strUrl : "http://" + strUrl);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// NEW_TASK is set because the activity is started from the application context, not
			// from an activity context.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setData(myBlogUri);
			// The stock browser component is tried first. If it is absent,
			// ActivityNotFoundException clears the component, and the system then picks any
			// activity that can view the URI.
			intent.setComponent(new ComponentName("com.android.browser", "com.android.browser.BrowserActivity"));
			try
			{
				ct.startActivity(intent);
			}
			catch (ActivityNotFoundException anf)
			{
				intent.setComponent(null);
				ct.startActivity(intent);
			}
		}
	}
	
	@Override
	protected final void handleMessage(Message msg)
	{
		// super runs first for every message, so the base class also sees what 88888 and any other
		// value.
		super.handleMessage(msg);
		switch (msg.what)
		{
		case 1:
			adapter.notifyDataSetChanged();
			break;
		}
	}
	
	@Override
	public final void onResponseSuccess(RequestInfo info, JSONObject data)
	{
		try
		{
			// The "data" entry is cast to ApiResponse. If the key is missing, get throws
			// JSONException, and the catch below posts the failure text.
			ApiResponse response = (ApiResponse) data.get("data");
			if (response.getCode() == 0)
			{
				JSONObject respData = response.getData();
				// Clearing before the refill keeps a repeated fetch from duplicating rows.
				payRecords.clear();// 刷新时清除旧数据。
				JSONArray arr = respData.getJSONArray("paylist");
				for (int i = 0; i < arr.length(); i++)
				{
					// Each element must have pay_amount, create_time and entity as strings. A
					// missing key throws midway, which leaves the list partly filled, skips
					// message 1 and posts the failure text instead.
					payRecords.add(new PayRecord(arr.getJSONObject(i).getString("pay_amount"), arr.getJSONObject(i)
							.getString("create_time"), arr.getJSONObject(i).getString("entity")));
				}
				// The adapter is not notified here; notifyDataSetChanged happens in handleMessage
				// case 1.
				handler.sendMessage(handler.obtainMessage(1));// 通知刷新UI
			}
			else
			{
				String errorStr = response.getMessage();
				handler.sendMessage(handler.obtainMessage(88888, errorStr));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			handler.sendMessage(handler.obtainMessage(88888, "查询失败！"));
			
		}
	}
	
	@Override
	public final void onResponseFailure(JSONObject data)
	{
		// The raw failure payload is logged before the fixed failure text is posted.
		AppLog.debug("flow", data.toString());
		handler.sendMessage(handler.obtainMessage(88888, "查询失败！"));
	}
	
	/**
	 * These lifecycle overrides only delegate to the base class.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
	}
}
