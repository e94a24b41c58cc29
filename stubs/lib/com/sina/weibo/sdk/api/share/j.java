// Stand-in for the Weibo Android SDK (com.sina.weibo.sdk, obfuscated names as the app calls them), which no registry serves: a
// request carrying a text, image and web page message.
package com.sina.weibo.sdk.api.share;

public class j {
	public String a;
	public com.sina.weibo.sdk.api.i c;
}
