/*
 * Turns messages from the push service into calls on a PushClient and its callback. The errorCode
 * in each message's Bundle is first reduced to a result code. The message type in what then picks
 * the action: registration replies, rebind requests, notifications, status and error reports.
 * Unknown types go to Handler. The client's serviceRestarting flag links two of these cases: a
 * rebind sets it, and while it is set a registration reply marks the client registered but neither
 * reports nor saves the token.
 */
package com.cmcc.aoe.push.messenger;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cmcc.aoe.log.AoeLog;

import java.lang.ref.WeakReference;

final class IncomingHandler extends Handler {
    /**
     * Holds the PushClient weakly, so this handler does not by itself keep the client alive.
     */
    WeakReference activityRef;

    IncomingHandler(PushClient pushclient) {
        activityRef = new WeakReference(pushclient);
    }

    public final void handleMessage(Message message) {
        AoeLog.log("AOESDK", "IncomingHandler handleMessage");
        // Result code handed to callbacks. 200 becomes 0; -5, -6 and -7 pass through unchanged;
        // any other value, 404 for example, becomes -1. A Bundle without errorCode reads as 0 and
        // so also gives -1.
        int i = -1;
        PushClient pushclient = (PushClient) activityRef.get();
        Bundle bundle = message.getData();
        if (bundle.getInt("errorCode") == 200) {
            i = 0;
        } else if (bundle.getInt("errorCode") != -5) {
            if (bundle.getInt("errorCode") == -6) {
                i = -6;
            } else if (bundle.getInt("errorCode") == -7) {
                i = -7;
            }
        } else {
            i = -5;
        }

        switch (message.what) {
            case 2: // AOE_MESSAGE_REG_RSP
                AoeLog.log("AOESDK", "Message type : AOE_MESSAGE_REG_RSP");
                boolean isRegistered = true;
                pushclient.registered = isRegistered;
                String token = bundle.getString("token");
                AoeLog.log("AOESDK", "token:" + token);
                // Only a reply that arrives while no rebind is pending reaches the callback. The
                // flag is then cleared and the token is saved under the app id in the private
                // AppAOEToken preferences, replacing any earlier token for that app.
                if (!pushclient.serviceRestarting) {
                    AoeLog.log("AOESDK", "call onInit");
                    pushclient.callback.onText(i, token);
                    boolean isRebinding = false;
                    pushclient.serviceRestarting = isRebinding;
                    Context context = PushClient.context;
                    String appId = PushClient.appId;
                    AoeLog.log("AOESDK", "putAppAOEToken token:" + token);
                    SharedPreferences.Editor editor = context.getSharedPreferences("AppAOEToken", Context.MODE_PRIVATE).edit();
                    editor.putString(appId, token);
                    editor.commit();
                    break;
                }
                break;

            // Rebind request. The flag is set before unregister, so any registration reply
            // received while it stays set is kept from the callback and from the preferences.
            case 32:
                // 将isRebinding设为true
                pushclient.serviceRestarting = true;
                AoeLog.log("AOESDK", "SDK unbind old service");
                pushclient.unregister();
                break;

            case 5: // AOE_MESSAGE_NOTIFY
                AoeLog.log("AOESDK", "Message type : AOE_MESSAGE_NOTIFY");
                // Showing the notification is left to PushClient, which receives the whole bundle
                // and the reduced result code.
                PushClient.applyNotification(pushclient, bundle, i);
                break;
            case 8:
                byte postData[] = bundle.getByteArray("postData");
                PushCallback dataCallback = pushclient.callback;
                break;
            case 12:
                pushclient.callback.onStatus(i);
                break;
            case 34:
                boolean isRegistered1 = true;
                // isRegistered1 is always true here, so this stores false.
                pushclient.registered = !isRegistered1;
                PushCallback regCallback = pushclient.callback;
                break;
            case 43:
                pushclient.callback.onError(i);
                break;
            default:
                super.handleMessage(message);
                break;
        }
    }
}
