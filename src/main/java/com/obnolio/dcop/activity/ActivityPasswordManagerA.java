/*
 * Shows two password options, forgotten password and setting the pay password; tapping either one
 * starts the matching screen and finishes this one.
 */
package com.obnolio.dcop.activity;

import android.content.Intent;
import android.view.View;

import com.obnolio.dcop.R;
import com.obnolio.dcop.view.PasswordItemView;

public class ActivityPasswordManagerA extends MyBaseActivityZ {

	// 忘记密码
	private PasswordItemView forgetPasswordItem;
	// 设置，修改支付密码
	private PasswordItemView payPasswordItem;

	@Override
	public final View createContentView() {
		View view = inflater.inflate(R.layout.activity_password_zte,null);
		this.setContentView(view);
		// ------------初始化组件
		forgetPasswordItem =  (PasswordItemView) view.findViewById(R.id.forget_password_item);
		payPasswordItem = (PasswordItemView) view.findViewById(R.id.pay_password_item);
		
		return view;
	}
	
	@Override
	public final void initData() {
		
		setTitleText("密码管理");

	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public final void bindListeners() {
		forgetPasswordItem.setOnClickListener(this);
		payPasswordItem.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The base class handles the click first; the switch then acts only on the two item ids.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.forget_password_item:
			Intent intent = new Intent(this,ForgetActivityZ.class);
			// 点击忘记密码
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			finish();
			break;
		case R.id.pay_password_item:
			Intent intent1 = new Intent(this,ActivitySettingPayPasswordA.class);
			// 点击设置支付密码
			intent1.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent1);
			finish();
			break;

		}
		
	}

}
