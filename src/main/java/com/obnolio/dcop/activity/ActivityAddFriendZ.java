/*
 * Adds a friend from a name and an 11-digit phone number, prefilled from the "friendName" and
 * "phonenum" extras when the intent has any. initData also loads the device's own number, which
 * the submit check later compares against. A valid submit shows progress and sends a
 * FriendManageRequest whose outcome goes to the listener built in the constructor.
 */
package com.obnolio.dcop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obnolio.dcop.R;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.request.api.FriendManageRequest;
import com.obnolio.dcop.response.FriendIdResponse;
import com.obnolio.dcop.util.StringUtil;
import com.obnolio.dcop.util.ToastUtil;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.utils.CommonUtils;
import com.viewinject.core.ViewInjector;
import com.viewinject.core.annotation.view.ViewInject;

public class ActivityAddFriendZ extends MyBaseActivityZ {

	@ViewInject(id = R.id.friend_name)
	private EditText nameEdit;

	@ViewInject(id = R.id.friend_phone)
	private EditText phoneEdit;

	@ViewInject(id = R.id.submit)
	private Button submitButton;

	private String ownPhone = "";
	String phoneNumber;
	String friendName;
	
	private DownloadCallback callback;
	Handler handler;

	public ActivityAddFriendZ() {
		this.callback = new AddFriendResultListener(this);
		this.handler = new FriendAddHandler(this);
	}
	
	@Override
	public final View createContentView() {
		View view = inflater.inflate(R.layout.activity_addfriend_view_z, null);
		this.setContentView(view);
		ViewInjector.inject(this, view);
		phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		return view;
	}

	@Override
	public final void initData() {
		setTitle("添加好友");
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// With no extras both edit fields stay empty, and phoneNumber and friendName stay null
		// until the first submit.
		if (null != bundle) {
			phoneNumber = bundle.getString("phonenum");
			friendName = bundle.getString("friendName");
			nameEdit.setText(friendName);
			phoneEdit.setText(phoneNumber);
		}
		ownPhone = CommonUtils.getMobileJudge(context);
	}

	@Override
	public final void bindListeners() {
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Checks run in order: blank phone, blank name, a length other than 11, then
		// StringUtil.containsPhone against ownPhone. The first failure shows its message and the
		// request is not sent. For example, "1380013800" passes both blank checks but has 10
		// digits, so a toast appears.
		boolean result = true;
		switch (v.getId()) {
		case R.id.submit:
			friendName = nameEdit.getText().toString().trim();
			// The phone is normalized before any check, so the 11-digit rule applies to the
			// normalized form.
			phoneNumber = StringUtil.normalizePhone(phoneEdit.getText().toString().trim());
			if (StringUtil.isBlank(phoneNumber)) {
				showMessage(getResources().getString(R.string.string_phone_prompt));
				result = false;
			} else if (StringUtil.isBlank(friendName)) {
				showMessage("您输入的用户名为空，请核实");
				result = false;
			} else if (phoneNumber.length() != 11) {
				ToastUtil.showToast(context, getResources().getString(R.string.string_phone_prompt));
				result = false;
			} else if (!StringUtil.containsPhone(phoneNumber, ownPhone)) {
				ToastUtil.showToast(context, getResources().getString(R.string.string_phone_prompt));
				result = false;
			}
			if (result) {
				showProgress(null);
				FriendManageRequest request = new FriendManageRequest(
						1, -1, phoneNumber,
						friendName);
				FriendIdResponse response = new FriendIdResponse();
        		RequestSender.sendFriendManage(context, request, response, callback);
			}
			break;
		default:
			break;
		}
	}
}
