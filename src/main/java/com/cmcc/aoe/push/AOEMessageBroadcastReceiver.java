/*
 * Reacts to a tapped push notification. For the message-received action it builds an activity
 * intent from the PushType and PushPropertyData extras that PushClient.showNotification puts into
 * the notification's broadcast, and starts that activity. If no activity matches, it falls back to
 * the app's launch activity. It then runs the shared service-routing logic and records a click
 * event.
 */
package com.cmcc.aoe.push;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.trace.agent.TraceAgent;
import com.cmcc.aoe.log.AoeLog;
import com.cmcc.aoe.richpush.messagebox.AOEMessageBoxActivity;

public class AOEMessageBroadcastReceiver extends AOEBroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (null == intent)
        {
            return;
        }
        AoeLog.info("AOEBCRECEIVER", "Receive message broadcast");
        String action = intent.getAction();

        if (action != null)
        {
            if (action.equals("com.aoe.action.MESSAGE_RECEIVED"))
            {
                Intent newIntent = null;
                int pushType = intent.getIntExtra("PushType", -1);
                String property = intent.getStringExtra("PushPropertyData");
                String msgId = intent.getStringExtra("MsgId");
                intent.getStringExtra("appid");
                String taskId = intent.getStringExtra("TaskId");
                // Type 2 opens the activity class named in PushPropertyData, or the launcher
                // activity when that is null or empty; type 3 views PushPropertyData as a URI;
                // type 5 opens the message box with the message id and data; type 4 and every
                // other value, including the -1 default, open the launcher activity.
                if (pushType == 2)
                {
                    if (null != property && property.length() > 0)
                    {
                        newIntent = new Intent();
                        newIntent.setClassName(context, property);
                    }
                    else
                    {
                        newIntent = context.getPackageManager().getLaunchIntentForPackage(
                                context.getApplicationInfo().packageName);
                    }
                }
                else if (pushType == 3)
                {
                    newIntent = new Intent();
                    newIntent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(property);
                    newIntent.setData(content_url);
                }
                else if (pushType == 4)
                {
                    newIntent = context.getPackageManager().getLaunchIntentForPackage(
                            context.getApplicationInfo().packageName);
                }
                else if (pushType == 5)
                {
                    newIntent = new Intent();
                    newIntent.putExtra("MsgId", msgId);
                    newIntent.putExtra("PushPropertyData", property);
                    newIntent.setClass(context, AOEMessageBoxActivity.class);
                }
                else
                {
                    newIntent = context.getPackageManager().getLaunchIntentForPackage(
                            context.getApplicationInfo().packageName);
                }

                // NEW_TASK is required because a receiver's context has no activity task of its
                // own; CLEAR_TOP brings an existing instance of the target forward instead of
                // stacking a copy.
                newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try
                {
                    context.startActivity(newIntent);
                }
                catch (ActivityNotFoundException e)
                {
                    AoeLog.info("AOEBCRECEIVER", "Start activity error: " + e.toString());
                    Intent intent2 = context.getPackageManager().getLaunchIntentForPackage(
                            context.getApplicationInfo().packageName);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent2);
                }
                // The original intent is then routed like any other broadcast, so the owning push
                // service also receives it.
                handleIntent(context, intent);

                // Runs only after routing returns; if handleIntent ends the process, this event is
                // not recorded.
                TraceAgent.onEvent(context.getApplicationContext(), "push_start", taskId, "click");
            }

        }
    }
}
