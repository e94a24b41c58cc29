// Stand-in for the Weibo Android SDK (com.sina.weibo.sdk, obfuscated names as the app calls them), which no registry serves: text to share.
package com.sina.weibo.sdk.api;

public class TextObject {
	public String g;
}
