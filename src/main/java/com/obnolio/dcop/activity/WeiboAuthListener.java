/*
 * Callback on the recommend screen whose method a receives a Bundle. It passes the Bundle to b_2.a
 * and saves the returned object with WeiboTokenStore.saveSession, using the activity's context.
 */
package com.obnolio.dcop.activity;

import android.os.Bundle;

import com.obnolio.dcop.util.WeiboTokenStore;
import com.sina.weibo.sdk.a.b_2;
import com.sina.weibo.sdk.a.c_2;

final class WeiboAuthListener implements c_2 {
    final RecommendFriendActivity activity;

    WeiboAuthListener(RecommendFriendActivity b) {
        this.activity = b;
    }

    @Override
    public final void a(Bundle bundle) {
        b_2 token = b_2.a(bundle);
        WeiboTokenStore.saveSession(this.activity.context, token);
    }
}
