/*
 * Rebinds a PushClient to the newest push service when the restart-done broadcast arrives, first
 * setting the flags PushServiceConnection reads to choose between re-sending and a fresh
 * registration.
 */
package com.cmcc.aoe.push.messenger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.cmcc.aoe.log.AoeLog;
import com.cmcc.aoe.service.AoeUtils;

final class RestartReceiver extends BroadcastReceiver
{
    final PushClient owner;

    RestartReceiver(PushClient pushclient)
    {
        super();
        owner = pushclient;
    }

    public final void onReceive(Context context, Intent intent)
    {
        AoeLog.debug("AOESDK", "SDK receive restart Broadcast");

        // After an old-service close the rebind counts as a fresh start, so registration is sent
        // anew; otherwise it is marked as a restart.
        if (!owner.oldServiceRunning)
        {
            owner.serviceRestarting = true;
        }
        owner.oldServiceRunning = false;

        ResolveInfo latestService = AoeUtils.getLatestService(context);

        Intent serviceIntent = new Intent();
        serviceIntent.setClassName(latestService.serviceInfo.packageName,
                latestService.serviceInfo.name);
        // Uses PushClient's static context, so init must have run; bound is set before the
        // connection completes.
        PushClient.context.bindService(serviceIntent, owner.connection,
                Context.BIND_AUTO_CREATE);
        owner.bound = true;
    }
}
