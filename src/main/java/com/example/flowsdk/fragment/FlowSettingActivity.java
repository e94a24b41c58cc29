/*
 * Recharge screen. It shows the phone number, the balance and a selectable product, lets the user
 * pick a product from ProductManager and, after local checks, sends a pay request. onCreate builds
 * the item rows, shows the balance with the default product, starts a spinning loading icon, asks
 * LoginManager to refresh user info and prepares a confirmation dialog. A successful pay response
 * posts message 0 with the new balance, which updates AppConfig.balance, resets the product and
 * hides the loading icon. It then posts message 1, which shows the dialog. Errors post 88888 with
 * a text, which is left to super.handleMessage.
 */
package com.example.flowsdk.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.example.flowsdk.FlowLauncher;
import com.example.flowsdk.util.AppConfig;
import com.example.flowsdk.util.AppLog;
import com.example.flowsdk.util.ResourceHelper;
import com.example.flowsdk.device.DeviceInfo;
import com.example.flowsdk.product.ProductItem;
import com.example.flowsdk.manager.ProductManager;
import com.example.flowsdk.model.ApiResponse;
import com.example.flowsdk.net.HttpRequest;
import com.example.flowsdk.callback.RequestInfo;
import com.example.flowsdk.callback.ResponseListener;
import com.example.flowsdk.net.UrlBuilder;
import com.example.flowsdk.net.LoginManager;
import com.yf.flowappframework.view.ItemView;
import com.yf.flowappframework.view.OnProductSelectedListener;
import com.yf.flowappframework.view.ProductDialog;

/**
 * 流量充值界面。
 */
public class FlowSettingActivity extends FlowFragmentActivity implements View.OnClickListener, ResponseListener,
		OnProductSelectedListener
{
	/**
	 * First set in onCreate through updateBalance, then changed by onProductSelected. The pay
	 * click reads its id and price, and an id of -1 blocks payment.
	 */
	private ProductItem selectedProduct;
	
	@Override
	public final void onProductSelected(int id)
	{
		// The id is used as a position in the getProducts() list, which is the same list handed to
		// ProductDialog. It must therefore be an index into that list.
		selectedProduct = ProductManager.getInstance().getProducts().get(id);
		payItem.setText(AppConfig.rechargeName, selectedProduct.getName());
	}
	
	// 套餐
	private ItemView	phoneItem;
	/**
	 * ItemView rows. payItem is also given this activity as its listener, and onClick matches it
	 * through getViewId.
	 */
	private ItemView	balanceItem;
	private ItemView	payItem;
	
	/**
	 * Writes the global AppConfig.balance and redraws the balance row with the unit appended; for
	 * example, 500 becomes "500" followed by AppConfig.unit. It also resets the selection to the
	 * default product, so any product picked earlier is dropped after each balance update.
	 */
	private void updateBalance(int newBalance)
	{
		AppConfig.balance = newBalance;// 更新余额。
		balanceItem.setText("可用余额", String.valueOf(AppConfig.balance) + AppConfig.unit);
		selectedProduct = ProductManager.getInstance().getDefaultProduct();
		payItem.setText(AppConfig.rechargeName, selectedProduct.getName());// 复位商品。
	}
	
	@Override
	protected final void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{
		case 0:// 更新余额
			// msg.obj holds the boxed int balance and goes through toString back to an Integer.
			// Only this case hides the loading view and stops the spinner.
			updateBalance(Integer.valueOf(msg.obj.toString()));
			loadingParent.setVisibility(View.GONE);
			loadingIcon.clearAnimation();
			break;
		case 1:
			payDialog.show();
		}
	}
	
	@Override
	public final void onResponseSuccess(RequestInfo info, JSONObject data)
	{
		try
		{
			ApiResponse response = (ApiResponse) data.get("data");
			if (response.getCode() == 0)
			{
				JSONObject respData = response.getData();
				AppLog.debug("flow", info + "recharge onResponseSuccess json:" + response.toString()
						+ "\n data:" + respData);
				// Messages 0 and then 1 are posted to the same handler, so the balance and product
				// reset are applied before the dialog appears.
				int balance = respData.getInt("balance");
				handler.sendMessage(handler.obtainMessage(0, balance));
				handler.sendEmptyMessage(1);
			}
			else
			{
				String errorStr = response.getMessage();
				handler.sendMessage(handler.obtainMessage(88888, errorStr));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			handler.sendMessage(handler.obtainMessage(88888, "充值失败！"));
		}
	}
	
	@Override
	public final void onResponseFailure(JSONObject data)
	{
		// The failure payload is ignored, and a fixed failure text is posted instead.
		handler.sendMessage(handler.obtainMessage(88888, "充值失败！"));
	}
	
	private ImageView		titleLeftIcon;
	private Button			payButton;
	private ImageView		loadingIcon;
	private RelativeLayout	loadingParent;
	/**
	 * Created at the end of onCreate. Its flow_pay_ok view routes back into onClick.
	 */
	private Dialog			payDialog;
	
	@Override
	public void onClick(View p1)
	{
		int id = p1.getId();
		if (id == ResourceHelper.getId(getApplicationContext(), "flow_title_left_iv"))
		{
			finish();
		}
		else if (id == payItem.getViewId())
		{
			// 弹出商品对话框
			int balance = AppConfig.balance;
			List list = ProductManager.getInstance().getProducts();
			// The product dialog opens only when at least one product exists; otherwise a toast is
			// shown.
			if (list.size() > 0) // 有可选套餐时
			{
				balance = AppConfig.balance;
				List products = ProductManager.getInstance().getProducts();
				ProductDialog pppDialog = new ProductDialog(this, products);
				pppDialog.setListener(this);
				pppDialog.show();
			}
			else
			{
				Toast.makeText(getApplicationContext(), "无可选套餐", Toast.LENGTH_LONG).show();
			}
		}
		else if (id == payButton.getId())// 检查条件，无误则充值。否则弹出提示。
		{
			// Checks run in order: an id of -1 is rejected first, then a price above the balance.
			// An equal price passes; for example, price 30 with balance 30 is sent, but with
			// balance 29 it is refused.
			if (selectedProduct.getId() == -1)
			{
				handler.sendMessage(handler.obtainMessage(88888, "所选套餐无效，无法充值"));
			}
			else if (selectedProduct.getPrice() > AppConfig.balance)
			{
				handler.sendMessage(handler.obtainMessage(88888, "余额不足"));
			}
			else
			{
				Context ctx = getApplicationContext();
				String pid = AppConfig.pid;
				int rechargeId = selectedProduct.getId();
				String phone = AppConfig.phone;
				
				// The pay query combines pid, the product id as recharge, and the phone number
				// with device identifiers, the network type, the operator, the channel and two
				// fixed values, sdkv and pl.
				Map map = new HashMap();
				map.put("pid", pid);
				map.put("recharge", rechargeId);
				map.put("phone", phone);
				map.put("imei", DeviceInfo.getImei(ctx));
				map.put("mac", DeviceInfo.getMac(ctx));
				map.put("aid", DeviceInfo.getAndroidId(ctx));
				map.put("cn", AppConfig.channel);// 渠道号
				map.put("sdkv", "3.0.2");
				map.put("pl", 2);
				map.put("nwt", DeviceInfo.getNetworkType(ctx));
				map.put("oper", DeviceInfo.getOperator(ctx));
				map.put("bssid", DeviceInfo.getBssid(ctx));
				String strUrl = UrlBuilder.build(AppConfig.baseUrl + "pay?v=1&ev=2&data=", map);
				HttpRequest httpRequest = new HttpRequest(strUrl);
				httpRequest.prepare();
				httpRequest.execute(this);
			}
		}
		else if (id == ResourceHelper.getId(this, "flow_pay_ok"))
		{
			// Dismisses only when the dialog exists and is showing, so a repeated tap does
			// nothing.
			if (payDialog != null)
			{
				if (payDialog.isShowing())
				{
					payDialog.dismiss();// 关闭对话框
				}
			}
		}
		else if (id == ResourceHelper.getId(getApplicationContext(), "flow_title_right_tv"))
		{
			Context ctx = getApplicationContext();
			// The title's right text reaches this branch only when its listener was set in
			// onCreate.
			FlowLauncher.startHistory(ctx);// 启动历史界面
		}
	}
	
	@Override
	protected void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		setContentView(ResourceHelper.getLayoutId(getApplicationContext(), "flow_setting_layout"));
		
		// The phone row shows AppConfig.phone. The balance and pay rows are filled in later.
		phoneItem = new ItemView(getApplicationContext(), findViewById(ResourceHelper.getId(getApplicationContext(),
				"flow_phone")), 0, false);
		phoneItem.setText("手机号码", AppConfig.phone);
		
		balanceItem = new ItemView(getApplicationContext(), findViewById(ResourceHelper.getId(getApplicationContext(),
				"flow_balance")), 1, false);
		
		payItem = new ItemView(getApplicationContext(), findViewById(ResourceHelper.getId(getApplicationContext(),
				"flow_pay")), 0, true);
		payItem.setValueStyle("", "#0081cc");
		payItem.setListener(this);
		
		titleLeftIcon = (ImageView) findViewById(ResourceHelper.getId(getApplicationContext(),
				"flow_title_left_iv"));
		titleLeftIcon.setOnClickListener(this);
		
		// 余额充值
		updateBalance(AppConfig.balance);// 根据当前余额初始化余额显示和默认套餐
		payButton = (Button) findViewById(getViewId("flow_pay_btn"));
		payButton.setOnClickListener(this);
		
		loadingParent = (RelativeLayout) findViewById(ResourceHelper.getId(this,
				"gbank_loading_parent"));
		loadingIcon = (ImageView) findViewById(ResourceHelper.getId(this, "gbank_loading"));
		
		TextView title_tv = (TextView) findViewById(ResourceHelper.getId(getApplicationContext(),
				"flow_title_tv"));
		
		// With one pid value the button and title take exchange wording, and the right title text
		// becomes a link to the history screen. The other value changes only the texts. Any other
		// pid keeps the layout defaults.
		if (AppConfig.pid.equals("638"))
		{
			payButton.setText("确认兑换");
			title_tv.setText("兑换");
			TextView right_tv = (TextView) findViewById(ResourceHelper.getId(getApplicationContext(),
					"flow_title_right_tv"));
			right_tv.setText("记录");
			right_tv.setOnClickListener(this);
		}
		else if (AppConfig.pid.equals("628"))
		{
			title_tv.setText("充流量");
			payButton.setText("确认充值");
		}
		
		// 动画并在请求回来后停止。
		loadingParent.setVisibility(View.VISIBLE);
		LinearInterpolator lir = new LinearInterpolator();
		// Rotates around the icon's own centre, one full turn per 1000 ms. A repeat count of -1
		// repeats without end, and the linear interpolator keeps the speed constant.
		RotateAnimation ra = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		ra.setDuration(1000);
		ra.setRepeatCount(-1);
		ra.setRepeatCount(-1);
		ra.setInterpolator(lir);
		loadingIcon.setAnimation(ra); // 开始动画
		ra.startNow();
		// The user info refresh is given a UserInfoCallback built over this activity.
		LoginManager.refreshUserInfo(AppConfig.pid, AppConfig.phone, new UserInfoCallback(this));// 刷新用户信息。
		
		// 弹窗
		payDialog = new Dialog(this, ResourceHelper.getStyleId(this, "CustomDialog"));
		// requestFeature is called before setContentView, which Android requires.
		payDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// Taps outside the dialog do not close it; the flow_pay_ok view dismisses it through
		// onClick.
		payDialog.setCanceledOnTouchOutside(false);
		
		View root = LayoutInflater.from(this).inflate(
				ResourceHelper.getLayoutId(this, "flow_pay_dialog"), null);
		View ok_view = root.findViewById(ResourceHelper
				.getId(this, "flow_pay_ok"));
		ok_view.setOnClickListener(this);
		
		payDialog.setContentView(root);
	}
	
	/**
	 * These lifecycle overrides only delegate to the base class.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
	}
}
