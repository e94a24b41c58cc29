/*
 * Shows the app's about screen: initData prints the version name, and each tapped row opens a
 * portal page in WebShowActivity, runs an update check, or starts RecommendFriendActivity. The
 * activity itself is the click listener for all six rows and dispatches on the view id. The portal
 * pages share one host, read from the "dcop.web.portal" system property with a fallback, and
 * differ only in the c query value. onResume and onPause report page start and end to Analytics
 * under the same tag.
 */
package com.obnolio.dcop.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.analytics.agent.Analytics;
import com.obnolio.dcop.R;
import com.obnolio.dcop.util.ToastUtil;
import com.obnolio.dcop.view.SettingViewZ;
import com.obnolio.framework.update.UpdateChecker;
import com.obnolio.framework.utils.CommonUtils;
import com.obnolio.framework.utils.HttpFetcher;
import com.viewinject.core.ViewInjector;
import com.viewinject.core.annotation.view.ViewInject;

public class ActivityAboutiflowZ extends MyBaseActivityZ {

	@ViewInject(id = R.id.user_agreement)
	private SettingViewZ userAgreementView;

	@ViewInject(id = R.id.official_weibo)
	private SettingViewZ officialWeiboView;

	@ViewInject(id = R.id.official_account)
	private SettingViewZ officialAccountView;

	@ViewInject(id = R.id.update)
	private SettingViewZ updateView;
	
	@ViewInject(id = R.id.version)
	private TextView versionText;	

	@ViewInject(id = R.id.recommond_friend)
	private SettingViewZ recommendView;

	@ViewInject(id = R.id.about_us)
	private SettingViewZ aboutUsView;

	/**
	 * Page name for Analytics; onResume and onPause pass this same value so each page start is
	 * paired with its end.
	 */
	private String tag = "ActivitySettingZ";

	private Handler handler;
	
	ProgressDialog progressDialog;

	public ActivityAboutiflowZ() {
		super();
		this.handler = new AboutiflowHandler(this);
	}

	/**
	 * Static so another class in the package can drop the dialog reference; only the field is
	 * cleared, and nothing is dismissed here.
	 */
	static void clearProgressDialog(ActivityAboutiflowZ activity) {
		activity.progressDialog = null;
	}

	@Override
	public final View createContentView() {
		View view = inflater.inflate(R.layout.activity_about_iflow_view_z, null);
		this.setContentView(view);
		ViewInjector.inject(this, view);
		return view;
	}

	@Override
	public final void initData() {
		setTitle("关于爱流量");
		String versionName = CommonUtils.getAppVersionName(context);
		versionText.setText("版本号：" + versionName);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.onPageStart(tag);
		Analytics.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		Analytics.onPageEnd(tag);
		Analytics.onPause(this);
	}

	@Override
	public final void bindListeners() {
		userAgreementView.setOnClickListener(this);
		officialWeiboView.setOnClickListener(this);
		officialAccountView.setOnClickListener(this);
		updateView.setOnClickListener(this);
		recommendView.setOnClickListener(this);
		aboutUsView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The base handling runs before the row dispatch; ids not listed fall through to default
		// and do nothing.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.user_agreement:
			// The host is read at click time, so a property set later still applies; when it is
			// unset the fallback host is used.
			openWebPage("http://" + System.getProperty("dcop.web.portal", "portal.example") + "/nmp-pps/l/?s=2&p=2&c=33&j=l", "用户协议");
			break;
		case R.id.official_weibo:
			openWebPage("http://" + System.getProperty("dcop.web.portal", "portal.example") + "/nmp-pps/l/?s=2&p=2&c=34&j=l", "官方微博");
			break;
		case R.id.official_account:
			openWebPage("http://" + System.getProperty("dcop.web.portal", "portal.example") + "/nmp-pps/l/?s=2&p=2&c=35&j=l", "公众号");
			break;
		case R.id.update:
			// Without a network the check is skipped and only a toast is shown, so no progress
			// dialog is opened.
			boolean isInternetValidate = HttpFetcher.isNetworkAvailable(this);
			if (isInternetValidate) {
				showProgress(context.getResources().getString(R.string.string_dialog_checking_update));
				UpdateChecker.check(this, handler, true);
			} else {
				ToastUtil.showToast(this, "网络未连接，请检查网络设置");
			}
			break;
		case R.id.about_us:
			openWebPage("http://" + System.getProperty("dcop.web.portal", "portal.example") + "/nmp-pps/l/?s=2&p=2&c=32&j=l", "关于我们");
			break;
		case R.id.recommond_friend:
			Intent intent = new Intent(this, RecommendFriendActivity.class);
			intent.putExtra("launch_inside", true);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private void openWebPage(String url, String title) {
		Intent intent = new Intent();
		intent.setClass(context, WebShowActivity.class);
		intent.putExtra("web_page_url", url);
		intent.putExtra("web_page_title", title);
		startActivity(intent);
	}

}
