package com.yf.flowappframework.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.flowsdk.fragment.FlowWebViewActivity;
import com.example.flowsdk.model.TaskInfo;
import com.example.flowsdk.web.SdkWebView;
import com.example.flowsdk.web.WebViewHolder;

/**
 * One task of the pager. The button starts the task (its page in FlowWebViewActivity, paging off);
 * pressed again it ends it: broadcast "com.flow.taskover", paging on.
 */
public class TaskPage implements View.OnClickListener {
	private final Context context;
	private final TaskInfo taskInfo;
	private PagerCallback callback;
	private LinearLayout view;
	private final Button button;
	private boolean started;

	public TaskPage(Context context, TaskInfo taskInfo, PagerCallback callback) {
		this.context = context.getApplicationContext();
		this.taskInfo = taskInfo;
		this.callback = callback;
		view = new LinearLayout(context);
		view.setOrientation(LinearLayout.VERTICAL);
		view.setPadding(30, 30, 30, 30);
		TextView name = new TextView(context);
		name.setText(taskInfo.getName());
		TextView desc = new TextView(context);
		desc.setText(taskInfo.getDesc());
		button = new Button(context);
		button.setOnClickListener(this);
		view.addView(name);
		view.addView(desc);
		view.addView(button);
		onShow();
	}

	public View getView() {
		return view;
	}

	public TaskInfo getTaskInfo() {
		return taskInfo;
	}

	public void onShow() {
		button.setText(started ? "完成任务" : "开始任务");
	}

	public void release() {
		view.removeAllViews();
		callback = null;
	}

	@Override
	public void onClick(View v) {
		if (callback == null) {
			return;
		}
		if (!started) {
			started = true;
			onShow();
			callback.onTaskStart();
			if (WebViewHolder.webView == null) {
				WebViewHolder.webView = new SdkWebView(context);
			}
			context.startActivity(new Intent(context, FlowWebViewActivity.class)
					.putExtra("web_url", taskInfo.getUrl()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} else {
			callback.onTaskNext();
			context.sendBroadcast(new Intent("com.flow.taskover").setPackage(context.getPackageName()));
		}
	}
}
