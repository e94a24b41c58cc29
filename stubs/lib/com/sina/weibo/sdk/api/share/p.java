// Stand-in for the Weibo Android SDK (com.sina.weibo.sdk, obfuscated names as the app calls them), which no registry serves. There is
// no Weibo here: the app counts as installed when the package com.sina.weibo is, and then takes text messages only
// (API level 0); nothing is ever sent. An intent carrying the extra "_weibo_resp_errcode" (and
// "_weibo_resp_errstr") is answered to the app's handler, as the Weibo app's answer would be.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public final class p {
	public static g a(final Context context, String appKey) {
		return new g() {
			@Override
			public boolean c() {
				return a();
			}

			@Override
			public boolean a() {
				try {
					context.getPackageManager().getPackageInfo("com.sina.weibo", 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			@Override
			public int b() {
				return 0;
			}

			@Override
			public boolean a(Intent intent, f handler) {
				if (intent == null || !intent.hasExtra("_weibo_resp_errcode")) {
					return false;
				}
				c_2 resp = new c_2();
				resp.b = intent.getIntExtra("_weibo_resp_errcode", 2);
				resp.c = intent.getStringExtra("_weibo_resp_errstr");
				handler.a(resp);
				return true;
			}

			// Unlike the Weibo SDK, these sends reach no Weibo and always return false.
			@Override
			public boolean a(Activity activity, h request) {
				return false;
			}

			@Override
			public boolean a(Activity activity, j request) {
				return false;
			}

			@Override
			public boolean a(Activity activity, j request, String token, com.sina.weibo.sdk.a.c_2 listener) {
				return false;
			}
		};
	}
}
