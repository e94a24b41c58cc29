/*
 * Edits an existing friend's name and phone number. initData fills the two fields from the
 * launching intent's extras. A tap on save runs checks that stop at the first failure, so each tap
 * shows at most one message. Only when all checks pass is a FriendManageRequest with operation
 * code 2 sent through RequestSender, with saveCallback given the FriendIdResponse.
 */
package com.obnolio.dcop.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obnolio.dcop.R;
import com.viewkit.inject.ViewInjector;
import com.viewkit.inject.view.annotation.ViewInject;
import com.obnolio.dcop.request.api.FriendManageRequest;
import com.obnolio.dcop.response.FriendIdResponse;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.util.StringUtil;
import com.obnolio.dcop.util.ToastUtil;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.utils.CommonUtils;

import java.util.List;
import java.util.Map;

public class ActivityEditFriendZ extends MyBaseActivityZ {
	@ViewInject(id = R.id.name)
	private EditText nameEdit;
	@ViewInject(id = R.id.phone)
	private EditText phoneEdit;
	@ViewInject(id = R.id.save)
	private Button saveButton;

	private String friendName;
	private String phoneNum;
	private String friendId;

	/**
	 * Other friends' entries, each map read by its "number" key; used only to reject a changed
	 * phone number that is already in the list.
	 */
	private List<Map<String, String>> friendList;
	private DownloadCallback saveCallback = new EditFriendCallback(this);
	private String userPhone = "";
	Handler handler = new EditFriendHandler(this);

	@Override
	public View createContentView() {
		View v = layoutInflater.inflate(R.layout.activity_editfriend, null);
		setContentView(v);
		ViewInjector.inject(this, v);
		return v;
	}

	@Override
	public void initData() {
		setTitle("\u7f16\u8f91\u597d\u53cb");
		// userPhone is later passed to StringUtil.containsPhone together with the entered number.
		userPhone = CommonUtils.getMobileJudge(context);
		Bundle bundle = getIntent().getExtras();
		// Without extras the fields stay empty and friendList stays null, which skips the
		// duplicate check on save.
		if (bundle != null) {
			phoneNum = bundle.getString("phonenum");
			friendName = bundle.getString("friendName");
			friendId = bundle.getString("fid");
			nameEdit.setText(friendName);
			phoneEdit.setText(phoneNum);
			friendList = (List<Map<String, String>>) bundle
					.getSerializable("contact_list_friends");
		}
	}

	@Override
	public void bindListeners() {
		saveButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.save:

			// The phone is normalized once here, so the blank check, the containsPhone check and
			// the duplicate scan all compare the same value.
			String name = nameEdit.getText().toString().trim();
			String phone = StringUtil
					.normalizePhone(phoneEdit.getText().toString().trim());

			// flag stays true only when no check below fails; the request is sent only then.
			boolean flag = true;
			if (StringUtil.isBlank(phone)) {
				showMessage(getResources().getString(
						R.string.safe_phonenumber_error));
				flag = false;
			} else if (StringUtil.isBlank(name)) {
				showMessage("\u60a8\u8f93\u5165\u7684\u7528\u6237\u540d\u4e3a\u7a7a\uff0c\u8bf7\u6838\u5b9e");
				flag = false;
			} else if (!StringUtil.containsPhone(phone, userPhone)) {
				ToastUtil.showToast(context,
						getResources().getString(R.string.safe_phonenumber_error));
				flag = false;
			} else if (friendList != null && friendList.size() > 0) {
				// a changed number must not already belong to another friend
				if (!phone.equals(phoneNum)) {
					// The scan stops at the first match: a number found at index 2 sets flag to
					// false, shows one toast and skips the rest of the list.
					for (int i = 0; i < friendList.size(); i++) {
						String num = friendList.get(i).get("number");
						if (phone.equals(num)) {
							flag = false;
							ToastUtil.showToast(context, "\u60a8\u8f93\u5165\u7684\u624b\u673a\u53f7\u7801\u5df2\u7ecf\u5b58\u5728\uff0c\u8bf7\u6838\u5b9e");
							break;
						}
					}
				}
			}

			if (flag) {
				// The loading indicator is shown just before the request is built and sent.
				showLoading(null);
				// Code 2 selects this edit operation, while ActivityFriendInfoZ uses code 3 with
				// the same request type to delete.
				FriendManageRequest request = new FriendManageRequest(
						2, Integer.parseInt(friendId),
						phone, name);

				RequestSender.send(this, request, new FriendIdResponse(),
						saveCallback);
			}
			break;
		}
	}
}
