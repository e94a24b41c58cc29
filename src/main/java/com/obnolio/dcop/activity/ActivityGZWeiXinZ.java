/*
 * Shows two setting rows under a fixed title and registers the activity as their click listener.
 * After the base class's onClick runs, both click cases do nothing more.
 */
package com.obnolio.dcop.activity;

import android.view.View;

import com.obnolio.dcop.R;
import com.viewkit.inject.ViewInjector;
import com.viewkit.inject.view.annotation.ViewInject;
import com.obnolio.dcop.view.SettingViewZ;

public class ActivityGZWeiXinZ extends MyBaseActivityZ {
	@ViewInject(id = R.id.weixinGz_item)
	private SettingViewZ weixinItem;
	@ViewInject(id = R.id.weixinSubscribe_item)
	private SettingViewZ subscribeItem;



	@Override
	public View createContentView() {
		View v = layoutInflater.inflate(R.layout.activity_weixin, null);
		setContentView(v);
		ViewInjector.inject(this, v);
		return v;

	}

	@Override
	public void initData() {
		setTitle("\u5173\u6ce8\u5fae\u4fe1\u516c\u4f17\u8d26\u53f7");
	
	}

	@Override
	public void bindListeners() {
		// Both rows go to onClick below, which tells them apart by view id.
		subscribeItem.setOnClickListener(this);
		weixinItem.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.weixinGz_item:

			break;
		case R.id.weixinSubscribe_item:
			break;
		}
	}
}
