/*
 * Web payment channel: opens WebActivity on the URL the server returned, then returns that URL.
 */
package com.talterex.pay.sdk.c;

import android.content.Context;
import android.content.Intent;

import com.talterex.pay.sdk.activity.WebActivity;

/** WEB支付渠道处理类 **/
public class WebPayHandler extends PayChannel {

	private Intent intent;

	public WebPayHandler(Context context) {
		super(context);
		tag = WebPayHandler.class.getSimpleName();
	}

	/** 处理url地址 **/
	@Override
	protected final String handleUrl(String url) {
		// intent is set on the first call, so each handler opens the page at most once.
		if (intent == null) {
			intent = new Intent(context, WebActivity.class);
			intent.putExtra("url", url);
			context.startActivity(intent);
		}
		return url;
	}
}
