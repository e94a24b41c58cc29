/*
 * Opens the given payment URL in WebActivity on the first handleUrl call, passing it under the
 * "url" extra, and returns the URL unchanged.
 */
package com.talterex.pay.sdk.channel;

import android.content.Context;
import android.content.Intent;

import com.talterex.pay.sdk.activity.WebActivity;
import com.talterex.pay.sdk.c.PayChannel;

/**
 * 功能：财付通支付通道类.
 */
public final class TenpayChannel extends PayChannel {
    /**
     * Set on the first call and never cleared, so later handleUrl calls on this instance start no
     * further activity.
     */
    private Intent intent;

    public TenpayChannel(Context context) {
        super(context);
        tag = "Tenpay";
    }

    @Override
    protected final String handleUrl(String url) {
        if (intent == null) {
            intent = new Intent(context, WebActivity.class);
            intent.putExtra("url", url);

            context.startActivity(intent);
        }

        return url;
    }
}
