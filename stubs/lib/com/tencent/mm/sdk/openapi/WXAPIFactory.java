// Stand-in for the old WeChat SDK (libammsdk, com.tencent.mm.sdk), which no registry serves. There is no WeChat here:
// WeChat counts as installed when the package com.tencent.mm is (a test may install it in the package manager);
// sendReq hands the request on as an intent to the app's wxapi entry activity (a share with its scene, title,
// description and page), whose handleIntent answers the app's
// IWXAPIEventHandler with ERR_COMM: nothing is ever paid or shared through this stand-in.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelpay.PayResp;

public final class WXAPIFactory {
	public static final String EXTRA_TYPE = "wxapi_type";
	public static final String EXTRA_ERR_CODE = "wxapi_err_code";
	public static final String EXTRA_TRANSACTION = "wxapi_transaction";
	public static final String EXTRA_SCENE = "wxapi_scene";
	public static final String EXTRA_TITLE = "wxapi_title";
	public static final String EXTRA_DESCRIPTION = "wxapi_description";
	public static final String EXTRA_WEBPAGE_URL = "wxapi_webpage_url";

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String appId) {
				return isWXAppInstalled();
			}

			@Override
			public boolean isWXAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			@Override
			public int getWXAppSupportAPI() {
				return isWXAppInstalled() ? 0x21020001 : 0;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				if (!isWXAppInstalled()) {
					return false;
				}
				// Unlike the WeChat SDK, which hands the request to WeChat, this starts the app's
				// own wxapi entry activity with ERR_COMM as the answer it will give.
				String pkg = context.getPackageName();
				Intent intent = new Intent().setClassName(pkg,
						pkg + (req.getType() == 5 ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity"));
				intent.putExtra(EXTRA_TYPE, req.getType());
				intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
				intent.putExtra(EXTRA_TRANSACTION, req.transaction);
				if (req instanceof SendMessageToWX.Req) {
					SendMessageToWX.Req share = (SendMessageToWX.Req) req;
					intent.putExtra(EXTRA_SCENE, share.scene);
					intent.putExtra(EXTRA_TITLE, share.message.title);
					intent.putExtra(EXTRA_DESCRIPTION, share.message.description);
					if (share.message.mediaObject instanceof WXWebpageObject) {
						intent.putExtra(EXTRA_WEBPAGE_URL, ((WXWebpageObject) share.message.mediaObject).webpageUrl);
					}
				}
				if (!(context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				context.startActivity(intent);
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
					return false;
				}
				BaseResp resp = intent.getIntExtra(EXTRA_TYPE, 0) == 5 ? new PayResp() : new SendMessageToWX.Resp();
				resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
				resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
