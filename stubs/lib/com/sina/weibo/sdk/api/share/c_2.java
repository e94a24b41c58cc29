// Stand-in for the Weibo Android SDK (com.sina.weibo.sdk, obfuscated names as the app calls them), which no registry serves: the
// Weibo app's answer to a share (b: 0 ok, 1 cancelled, 2 failed; c: message).
package com.sina.weibo.sdk.api.share;

public class c_2 {
	public int b;
	public String c;
}
