/*
 * Shows the success screen after gift data is sent, with a share button and a title-bar button
 * that shows a toast.
 */
package com.obnolio.dcop.activity;

import android.view.View;
import android.widget.Button;

import com.a.a.a_2;
import com.a.a.b.a.c_2;
import com.obnolio.dcop.R;
import com.obnolio.dcop.util.ToastUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 描述:赠流量成功，分享页
 */
public class ActivityPresentSendSuccessZ extends MyBaseActivityZ{
	
	private IWXAPI wxApi;
	@c_2(a=R.id.share_button)
	private Button shareButton;
	
	@Override
	public final View createContentView() {
		View view = inflater.inflate(R.layout.activity_present_sendsuccess, null);
		a_2.a(this, view);
		setContentView(view);
		// Creates the WeChat API object and registers the app id with it while the view is built,
		// so wxApi exists once the screen is shown.
		wxApi = WXAPIFactory.createWXAPI(context,"YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		return view;
	}

	@Override
	public final void initData() {
		setTitleWithRightButton("赠流量成功", "");
	}

	@Override
	public final void bindListeners() {
		// Share taps go to onClick, which has no case for this button, so they reach only
		// super.onClick.
		shareButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.titlebar_right_button:// 规则
			ToastUtil.showToast(context, "规则");
			break;

		default:
			break;
		}
	}
}
