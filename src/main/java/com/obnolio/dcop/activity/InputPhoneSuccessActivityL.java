package com.obnolio.dcop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.obnolio.dcop.R;

public class InputPhoneSuccessActivityL extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge_phone_success);
		// The toast shows on every creation of this activity, including recreation.
		Toast.makeText(this, "您的充值申请已提交，请于24小时内关注您的短信进行查询。",
				Toast.LENGTH_LONG).show();
	}

	/**
	 * This has no listener wiring here. It must stay public with a single View parameter if a
	 * layout binds it by name.
	 */
	public void mainBtClick(View v) {
		switch (v.getId()) {
		case R.id.jump_to_queryRecord:
			finish();
			break;
		default:
			break;
		}
	}

}
