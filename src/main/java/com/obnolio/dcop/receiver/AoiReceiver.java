/*
 * Re-initialises the push client with a PushManager when the wake-up rebind broadcast arrives,
 * unless push has been switched off through the "accect" flag in the "notify" preferences.
 */
package com.obnolio.dcop.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.obnolio.dcop.push.PushManager;
import com.obnolio.framework.app.AppEntry;

/**
 * 接收唤醒push服务的广播
 */
public class AoiReceiver extends BroadcastReceiver {
    /**
     * Read once per receiver instance, from the application context held by AppEntry rather than
     * the context passed to onReceive.
     */
    private SharedPreferences preferences = AppEntry.getContext().getSharedPreferences("notify", Context.MODE_PRIVATE);

    @Override
    public void onReceive(Context context, Intent data) {
        // 默认开启该监听，在设置里面选择了不接受push消息以后不再处理
        if (!preferences.getBoolean("accect", true)) {
            return;
        }
        // getAction() must be non-null here, or equals throws a NullPointerException.
        if (data.getAction().equals("com.aoe.action.WAKEUP_APP_REBIND")) {
            PushManager manager = PushManager.getInstance(context.getApplicationContext());
            AppEntry.pushClient.init(context.getApplicationContext(), "YOUR_PUSH_APP_ID", manager);
        }
    }
}
