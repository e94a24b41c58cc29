/*
 * Handles the boot-completed broadcast by logging it and, only when the intent's action really is
 * boot completed, passing it to the shared service-routing logic in AOEBroadcastReceiver.
 */
package com.cmcc.aoe.push;

import android.content.Context;
import android.content.Intent;

import com.cmcc.aoe.log.AoeLog;

public class AOEBootCompletedReceiver extends AOEBroadcastReceiver
{
    public void onReceive(Context context, Intent intent)
    {
        AoeLog.info("AOEBCRECEIVER", "Receive Boot completed broadcast");
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_BOOT_COMPLETED))
        {
            handleIntent(context, intent);
        }

    }
}
