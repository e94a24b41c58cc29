// Stand-in for the Weibo Android SDK (com.sina.weibo.sdk, obfuscated names as the app calls them), which no registry serves: a
// single-object message (WeiboMessage).
package com.sina.weibo.sdk.api;

public class h {
	public TextObject a;
}
