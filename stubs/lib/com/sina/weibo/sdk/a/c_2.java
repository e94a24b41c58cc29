// Stand-in for the Weibo Android SDK (com.sina.weibo.sdk, obfuscated names as the app calls them), which no registry serves: the
// authorisation listener (onComplete with the token bundle).
package com.sina.weibo.sdk.a;

import android.os.Bundle;

public interface c_2 {
	void a(Bundle bundle);
}
