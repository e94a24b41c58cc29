/*
 * Changes the login password. The screen has masked old and new password fields, a button that
 * clears the old one, a forgotten-password link and the user's avatar. initData loads the avatar
 * from the URL stored in the session. On submit, onClick checks both passwords in a fixed order,
 * and the first failure shows its message and blocks the request. When every check passes, the old
 * and new passwords go to the server with updateCallback.
 */
package com.obnolio.dcop.activity;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.a_2;
import com.a.a.b.a.c_2;
import com.obnolio.dcop.R;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.request.api.ModifyPasswordRequest;
import com.obnolio.dcop.response.EmptyResponse;
import com.obnolio.dcop.util.AvatarLoader;
import com.obnolio.dcop.util.StringUtil;
import com.obnolio.dcop.util.ToastUtil;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.utils.CommonUtils;

/**
 * 修改密码页面
 * 
 */
public class ActivityUpdatePwdZ extends MyBaseActivityZ {
	@c_2(a = R.id.avatarView)
	private ImageView avatarView;

	@c_2(a = R.id.oldPasswordEdit)
	private EditText oldPasswordEdit;

	@c_2(a = R.id.newPasswordEdit)
	private EditText newPasswordEdit;

	@c_2(a = R.id.forgetPasswordText)
	private TextView forgetPasswordText;

	@c_2(a = R.id.clearOldButton)
	private ImageView clearOldButton;

	@c_2(a = R.id.submitButton)
	private Button submitButton;

	UpdatePwdCountdownTimer userInfo;

	private String newPassword;

	String avatarUrl;

	@Override
	public final View createContentView() {
		View view = layoutInflater.inflate(R.layout.activity_update_pwd, null);
		setContentView(view);
		a_2.a(this,view);
		// The text class combined with the password variation makes both fields mask what is
		// typed.
		oldPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
				| InputType.TYPE_CLASS_TEXT);
		newPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
				| InputType.TYPE_CLASS_TEXT);
		return view;
	}

	@Override
	public final void initData() {
		setTitle("登录密码修改");
		String avatarUrl = CommonUtils.getSessionValue(context,
				"person_avatarurl");
		// The avatar URL comes from the session value "person_avatarurl".
		AvatarLoader.loadAvatar(context, avatarView, avatarUrl);
	}

	@Override
	public final void bindListeners() {
		submitButton.setOnClickListener(this);
		clearOldButton.setOnClickListener(this);
		forgetPasswordText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		boolean isValidate = true;
		switch (v.getId()) {
		case R.id.clearOldButton:
			oldPasswordEdit.setText("");
			break;
		case R.id.forgetPasswordText:
			openActivity(ForgetActivityZ.class);
			break;
		case R.id.submitButton:
			String oldPassword = oldPasswordEdit.getText().toString();
			// newPassword is stored before validation, so the field holds the last submitted text
			// even when it is rejected.
			newPassword = newPasswordEdit.getText().toString();
			String password1 = newPassword;
			if (StringUtil.isEmpty(oldPassword)) {
				showTip("您输入的旧密码为空，请核实");
				isValidate = false;
			} else if(!oldPassword.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")) {
				ToastUtil.showToast(context, "输入的密码不合法，请输入6-16位 字母+数字 的密码");
				isValidate=false;
			}else if (StringUtil.isEmpty(password1)) {
				showTip("您输入的新密码为空，请核实");
				isValidate = false;
			}else if (!(oldPassword.trim().length()>=6
					&&newPassword.trim().length()>=6
					)){
				showTip("请输入6-16位数字+字母组合的密码");
				isValidate = false;
				
			} else if(!newPassword.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")){
				ToastUtil.showToast(context, "输入的密码不合法，请输入6-16位 字母+数字 的新密码");
				isValidate=false;
			}
			// The progress indicator is shown before the request is sent to updateCallback.
			if (isValidate) {
				showProgress(null);
				ModifyPasswordRequest request = new ModifyPasswordRequest(
						oldPassword, newPassword);
				EmptyResponse rsp = new EmptyResponse();
				RequestSender.modifyPassword(context, request, rsp,
						updateCallback);
			}
			break;
		default:
			break;
		}
	}

	private DownloadCallback updateCallback = new UpdatePwdResultListener(this);

	private DownloadCallback avatarCallback = new UpdatePwdSmsListener(this);

}
