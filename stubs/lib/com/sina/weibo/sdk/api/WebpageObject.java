// Stand-in for the Weibo Android SDK (com.sina.weibo.sdk, obfuscated names as the app calls them), which no registry serves: a web
// page to share (url a, id c, title d, description e, default text g, thumbnail).
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class WebpageObject {
	public String a;
	public String c;
	public String d;
	public String e;
	public String g;
	public Bitmap thumb;

	public void a(Bitmap bitmap) {
		thumb = bitmap;
	}
}
