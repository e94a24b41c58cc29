/*
 * Settings menu. Each row opens a screen, opens a web page, clears the image cache or logs out.
 * initData shows the logout button only while the login is valid. onClick dispatches by view id,
 * and the web rows build their URL from a host read from a system property. openWebPage sends the
 * user to the login screen instead when a page needs a login and there is no valid one.
 */
package com.obnolio.dcop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.a.a.a_2;
import com.a.a.b.a.c_2;
import com.obnolio.dcop.R;
import com.obnolio.dcop.util.ToastUtil;
import com.obnolio.dcop.view.SettingViewZ;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.utils.CommonUtils;
import com.obnolio.framework.utils.FileUtils;
import com.obnolio.framework.utils.HttpFetcher;
import com.c.a.b_2;

/**
 * 设置页面
 * 
 */
public class ActivitySettingZ extends MyBaseActivityZ {
	@c_2(a = R.id.notifyItem)
	private SettingViewZ notifyItem;

	@c_2(a = R.id.faqItem)
	private SettingViewZ faqItem;
	@c_2(a = R.id.helpItem)
	private SettingViewZ helpItem;

	@c_2(a = R.id.aboutItem)
	private SettingViewZ aboutItem;
	@c_2(a = R.id.clearCacheItem)
	private SettingViewZ clearCacheItem;

	@c_2(a = R.id.feedbackItem)
	private SettingViewZ feedbackItem;

	@c_2(a = R.id.logoutButton)
	private Button logoutButton;


	private String TAG = "ActivitySettingZ";

	@Override
	public final View createContentView() {
		View view = layoutInflater.inflate(R.layout.activity_setting, null);
		setContentView(view);
		a_2.a(this,view);
		return view;
	}

	@Override
	public final void initData() {
		setTitle("设置");
		// The logout button is shown only while the login is valid.
		if (CommonUtils.isLoginValid(context)) {
			logoutButton.setVisibility(View.VISIBLE);
		} else {
			logoutButton.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		b_2.a(TAG);
		b_2.b(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		b_2.b(TAG);
		b_2.a(this);
	}

	@Override
	public final void bindListeners() {
		notifyItem.setOnClickListener(this);
		faqItem.setOnClickListener(this);
		helpItem.setOnClickListener(this);
		aboutItem.setOnClickListener(this);
		clearCacheItem.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		feedbackItem.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.notifyItem:
			// 消息提醒
			openActivity(ActivitySetNotifyMessage.class);
			break;
		case R.id.faqItem:
			// 常见问题
			String url = "http://" + System.getProperty("dcop.web.operator", "data.operator.example") + "/app/appQuestionDispatcherServlet.do";
			openWebPage(url, "常见问题", false);
			break;
		case R.id.helpItem:
			// 帮助中心
			String url1 = "http://" + System.getProperty("dcop.web.operator", "data.operator.example") + "/app/appHelpDispatcherServlet.do";
			openWebPage(url1, "帮助中心", false);
			break;
		case R.id.aboutItem:
			// 关于iflow
			openActivity(ActivityAboutiflowZ.class);
			break;
		case R.id.clearCacheItem:
			// 清除缓存
			FileUtils.deleteRecursive(FileUtils.imageDir);
			ToastUtil.showToast(context, "缓存已经清理完成");
			break;
		case R.id.feedbackItem:
			// 意见反馈
			String url2 = "http://" + System.getProperty("dcop.web.operator", "data.operator.example") + "/app/feedBackServlet.do";
			openWebPage(url2, "意见反馈", true);
			break;
		case R.id.logoutButton:
			// 退出按钮
			String pnum = CommonUtils.getPhoneNumber(context);
			CommonUtils.saveSessionValue(context,
					"last_phonenum", pnum);
			CommonUtils.markLoggedOut(context);
			HttpFetcher.clearCookies();
			finish();
			break;
		}
	}

	/**
	 * needLogin matters only when the login is invalid; the login screen then gets the same URL
	 * and title extras. Only the feedback row passes true.
	 */
	private void openWebPage(String url,String title,boolean needLogin){
		Class cls = WebShowActivity.class;
		if (!CommonUtils.isLoginValid(context) && needLogin) {
			cls = LoginActivityZ.class;
		}
		Intent intent = new Intent();
		intent.setClass(context, cls);
		intent.putExtra("web_page_url", url);
		intent.putExtra("web_page_title", title);
		startActivity(intent);
	}


	DownloadCallback requestCallback = new EmptySettingListener(this);

}
