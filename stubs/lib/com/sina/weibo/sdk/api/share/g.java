// Stand-in for the Weibo Android SDK (com.sina.weibo.sdk, obfuscated names as the app calls them), which no registry serves: the share
// API (register, support checks, answer handling, send with or without the Weibo app).
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface g {
	boolean c();

	boolean a();

	int b();

	boolean a(Intent intent, f handler);

	boolean a(Activity activity, h request);

	boolean a(Activity activity, j request);

	boolean a(Activity activity, j request, String token, com.sina.weibo.sdk.a.c_2 listener);
}
