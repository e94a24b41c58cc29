/*
 * When callback a fires with a Bundle, builds a b_2 from it through b_2.a. It then saves that b_2
 * with the activity's context via WeiboTokenStore.saveSession.
 */
package com.obnolio.dcop.activity;

import android.os.Bundle;

import com.obnolio.dcop.util.WeiboTokenStore;

final class WeiboAuthListener2 implements com.sina.weibo.sdk.a.c_2
{
  final WebShareActivityL activity;

  WeiboAuthListener2(WebShareActivityL paramWebShareActivityL)
  {
    this.activity = paramWebShareActivityL;
  }

  @Override
  public final void a(Bundle paramBundle)
  {
    com.sina.weibo.sdk.a.b_2 localToken = com.sina.weibo.sdk.a.b_2.a(paramBundle);
    WeiboTokenStore.saveSession(this.activity.context, localToken);
  }
}
