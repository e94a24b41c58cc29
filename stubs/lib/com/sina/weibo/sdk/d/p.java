// Stand-in for the Weibo Android SDK (com.sina.weibo.sdk, obfuscated names as the app calls them), which no registry serves: a
// unique id for a shared object.
package com.sina.weibo.sdk.d;

import java.util.UUID;

public final class p {
	public static String a() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
