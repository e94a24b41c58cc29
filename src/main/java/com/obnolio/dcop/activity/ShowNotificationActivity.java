/*
 * Shows a notification passed as a NotificationInfo under the extra "aoe", with a close button and
 * an open button. Open goes straight to WebShowActivity when the type is "0" or the user is logged
 * in. Otherwise it goes to LoginActivityZ with the URL as the jump target and isNotify set. The
 * screen finishes in either case.
 */
package com.obnolio.dcop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.obnolio.dcop.R;
import com.obnolio.dcop.model.NotificationInfo;
import com.obnolio.framework.utils.CommonUtils;

public class ShowNotificationActivity extends Activity implements View.OnClickListener {
	private String notifyType;
	private String title;
	private String url;
	private String subtitle;

	private TextView titleView;
	private TextView contentView;
	private Button closeButton;
	private Button openButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_notification);
		titleView = (TextView) findViewById(R.id.title);
		contentView = (TextView) findViewById(R.id.content);
		closeButton = (Button) findViewById(R.id.done);
		closeButton.setOnClickListener(this);
		openButton = (Button) findViewById(R.id.open);
		openButton.setOnClickListener(this);

		Bundle info = getIntent().getExtras();
		NotificationInfo mes = (NotificationInfo) info.getSerializable("aoe");
		titleView.setText(mes.getTitle() != null ? mes.getTitle() : "");
		contentView.setText(mes.getContent() != null ? mes.getContent() : "");
		// A missing type defaults to "1", so such a notification requires a login unless the user
		// is already logged in.
		notifyType = (mes.getType() != null ? mes.getType() : "1");
		url = (mes.getUrl() != null ? mes.getUrl() : "");
		subtitle = (mes.getSubtitle() != null ? mes.getSubtitle() : "");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.done:
			finish();
			break;
		case R.id.open:
			// Example: type "0" opens the page even when logged out, while type "1" when logged
			// out goes to login first.
			if ("0".equals(notifyType) || CommonUtils.isLoggedIn(getApplicationContext())) {
				Intent it = new Intent();
				it.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				it.putExtra("web_page_title", this.title);
				it.putExtra("web_page_url", this.url);
				it.putExtra("notification", "1");
				it.setClass(this, WebShowActivity.class);
				startActivity(it);// 启动
			} else {
				Intent it = new Intent(this, LoginActivityZ.class);
				it.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				it.putExtra("title", this.title);
				it.putExtra("jumpurl", this.url);
				it.putExtra("isNotify", true);
				startActivity(it);// 启动
			}
			// Finishes after either launch so the notification screen does not stay behind the
			// page or the login screen.
			finish();
			break;
		}
	}
}
