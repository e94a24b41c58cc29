/*
 * Login screen that sends a phone number to LoginManager.login with this activity as the listener,
 * then reacts to its two callbacks. Handler message 1 shows a spinning loader, 2 hides it, and 3
 * hands the phone number to FlowManager.jumpFlowTask and closes the screen. Message 88888 carries
 * error text, and only the inherited handleMessage sees it. A successful login writes the
 * encrypted phone and a "cache" flag to the "flow" preferences. When launched with type 0,
 * onCreate reads that flag and logs in again without any input.
 */
package com.example.flowsdk.core.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.flowsdk.FlowManager;
import com.example.flowsdk.callback.RequestInfo;
import com.example.flowsdk.callback.ResponseListener;
import com.example.flowsdk.crypto.Encryptor;
import com.example.flowsdk.fragment.FlowBaseActivity;
import com.example.flowsdk.manager.ProductManager;
import com.example.flowsdk.model.ApiResponse;
import com.example.flowsdk.net.LoginManager;
import com.example.flowsdk.util.AppConfig;
import com.example.flowsdk.util.AppLog;
import com.example.flowsdk.util.ResourceHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class FlowCoreLoginActivity extends FlowBaseActivity implements
		ResponseListener {
	private EditText phoneEdit;
	private Button loginButton;
	private RelativeLayout backgroundLayout;
	private ImageView loadingImage;
	private RelativeLayout loadingParent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(getApplicationContext(),
				"flow_login_layout"));
		phoneEdit = (EditText) findViewById(getViewId("flow_login_phone_et"));
		loginButton = (Button) findViewById(getViewId("flow_login_btn"));
		// Sets the button label in code, which overrides any text given in the layout.
		loginButton.setText("登  录");
		loginButton.setOnClickListener(this);
		backgroundLayout = (RelativeLayout) findViewById(getViewId("flow_login_bg"));
		loadingParent = (RelativeLayout) findViewById(ResourceHelper
				.getId(this, "gbank_loading_parent"));
		loadingImage = (ImageView) findViewById(ResourceHelper.getId(this,
				"gbank_loading"));
		// A missing "type" extra defaults to 0, so a plain launch takes the automatic path.
		int type = getIntent().getIntExtra("type", 0);
		if (type == 0) {// 自动登录
			Context applicationContext = getApplicationContext();
			boolean isReg = applicationContext.getSharedPreferences("flow", Context.MODE_PRIVATE)
					.getBoolean("cache", false);
			if (isReg) {
				// The loader starts before the request, so it stays visible until
				// onResponseSuccess or onResponseFailure sends message 2.
				handler.sendEmptyMessage(1);
				phoneEdit.setText(LoginManager.getPhone(getApplicationContext()));
				applicationContext = getApplicationContext();
				isReg = applicationContext.getSharedPreferences("flow", Context.MODE_PRIVATE)
						.getBoolean("cache", false);
				if (isReg) {
					LoginManager.login(AppConfig.appId,
							LoginManager.getPhone(applicationContext), this);
				}
			}
		}

	}

	

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view.getId() == loginButton.getId()) {
			// Only the length is checked. A 10- or 12-character entry is rejected before any
			// request is made, and no loader is shown.
			if (phoneEdit.getText().toString().length() != 11) {
				handler.sendMessage(handler.obtainMessage(
						88888, "请输入正确的手机号码"));
				return;
			}
			handler.sendEmptyMessage(1);
			LoginManager.login(AppConfig.appId, phoneEdit
					.getText().toString(), this);
		}
	}

	@Override
	public final void onResponseFailure(JSONObject jsonObject) {
		AppLog.debug("flow", jsonObject.toString());
		// Message 2 goes out before the error text, so the loader is gone whichever response
		// arrives.
		handler.sendEmptyMessage(2);
		handler.sendMessage(handler.obtainMessage(
				88888, "登录失败！"));
	}

	@Override
	public final void onResponseSuccess(RequestInfo requestInfo, JSONObject json) {
		// The loader is hidden first, whatever the outcome of the parsing below.
		handler.sendEmptyMessage(2);
		try {
			// JSONObject.get throws JSONException when "data" is absent, which lands in the catch
			// below with the generic failure text.
			ApiResponse responseData = (ApiResponse) json.get("data");
			// A code of 0 is the only success case; any other code shows the server's own message
			// instead.
			if (responseData.getCode() == 0) {
				Context applicationContext = getApplicationContext();
				SharedPreferences.Editor editor = applicationContext
						.getSharedPreferences("flow", Context.MODE_PRIVATE).edit();
				editor.putString(
						"wefn",
						Encryptor.encrypt("REPLACE_WITH_ENCRYPTION_KEY",
								phoneEdit.getText().toString()));
				// onCreate checks this flag for automatic login. commit writes synchronously, so
				// the flag is stored before message 3 leaves the screen.
				editor.putBoolean("cache", true);
				editor.commit();

				JSONObject jsonObject;
				jsonObject = responseData.getData();
				AppLog.debug("flow",
						requestInfo + "login onResponseSuccess json:"
								+ responseData.toString() + "\n data:"
								+ jsonObject);
				// 产品
				ProductManager.getInstance().setProducts(
						jsonObject.getJSONArray("recharge"));
				// getJSONObject and getString throw JSONException if "pidinf" or its keys are
				// missing. The catch then reports failure, though the preferences and products
				// above are already saved by then.
				AppConfig.rechargeName = jsonObject.getJSONObject("pidinf").getString(
						"recharge_name");
				AppConfig.unit = jsonObject.getJSONObject("pidinf").getString(
						"unit");
				AppConfig.balance = jsonObject.getInt("balance");
				// Sent only after every field above is set, so jumpFlowTask runs with the product
				// list and AppConfig values filled in.
				handler.sendEmptyMessage(3);
			} else {
				String message = responseData.getMessage();
				handler.sendMessage(handler.obtainMessage(
						88888, message));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			handler.sendMessage(handler.obtainMessage(
					88888, "登录失败！"));
		}
	}

	@Override
	protected void onDestroy() {
		if (Build.VERSION.SDK_INT >= 16) {
			// setBackground exists from API 16, and older versions use setBackgroundDrawable.
			// Either way the drawable is dropped before destruction.
			backgroundLayout.setBackground(null);
		} else {
			backgroundLayout.setBackgroundDrawable(null);
		}
		System.gc();
		super.onDestroy();
	}


	@Override
	protected final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 1:
			loadingParent.setVisibility(View.VISIBLE);
			LinearInterpolator linearInterpolator = new LinearInterpolator();
			// A pivot of 0.5/0.5 relative to itself spins the image about its own center, one full
			// turn every 1000 ms.
			Animation rotateAnimation = new RotateAnimation(0f, 360f,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			rotateAnimation.setDuration(1000);
			// INFINITE keeps it spinning until case 2 clears the animation, and the linear
			// interpolator keeps the speed even.
			rotateAnimation.setRepeatCount(android.view.animation.Animation.INFINITE);
			rotateAnimation.setRepeatCount(android.view.animation.Animation.INFINITE);
			rotateAnimation.setInterpolator(linearInterpolator);
			loadingImage.setAnimation(rotateAnimation);
			rotateAnimation.startNow();
			break;
		case 2:
			loadingParent.setVisibility(View.GONE);
			loadingImage.clearAnimation();
			break;
		case 3:
			// Reads the phone from the field, so whatever number was typed or filled in by
			// automatic login is passed on.
			FlowManager
					.getInstance()
					.jumpFlowTask(getApplicationContext(),
							phoneEdit.getText().toString(),
							"8888888888888888888");
			finish();
			break;
		}
	}
}
