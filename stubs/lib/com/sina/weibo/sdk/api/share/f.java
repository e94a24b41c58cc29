// Stand-in for the Weibo Android SDK (com.sina.weibo.sdk, obfuscated names as the app calls them), which no registry serves: the
// app's receiver of share answers.
package com.sina.weibo.sdk.api.share;

public interface f {
	void a(c_2 response);
}
