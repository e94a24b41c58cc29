/*
 * Decides which push service instance should handle each broadcast by comparing the registered
 * service with the newest installed one and with the package that owns the current process.
 * handleIntent strips any ':suffix' from the process name to get a package name and looks up both
 * services through AoeUtils. It then either starts a service, with the original intent wrapped in
 * a 'bundle' extra, or kills its own process. Subclasses call the static handleIntent after their
 * own filtering, while onReceive here forwards every broadcast unfiltered.
 */
package com.cmcc.aoe.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.cmcc.aoe.log.AoeLog;
import com.cmcc.aoe.service.AoeUtils;

@SuppressWarnings({ "deprecation" })
public class AOEBroadcastReceiver extends BroadcastReceiver
{

    protected static void handleIntent(Context context, Intent intent)
    {
        String action = intent.getAction();
        AoeLog.info("AOEBCRECEIVER", "Action:" + action);

        String processName = AoeUtils.getProcessName(context, android.os.Process.myPid());
        AoeLog.info("AOEBCRECEIVER", "processName:" + processName);
        // A process name such as 'com.example:push' becomes 'com.example'; index > 0 leaves names
        // with no colon, or starting with one, unchanged.
        int index = processName.indexOf(":");
        if (index > 0)
        {
            processName = processName.substring(0, index);
        }
        AoeLog.info("AOEBCRECEIVER", "packageName:" + processName);

        // runningSevice is null when no service with that class name is found, which selects the
        // first branch below; latestSevice and its metaData are read without null checks, so this
        // method requires getLatestService to return a service carrying service_version.
        ResolveInfo runningSevice = AoeUtils.findRegisteredService(context,
                "com.cmcc.aoe.push.AOEService");
        ResolveInfo latestSevice = AoeUtils.getLatestService(context);

        AoeLog.warn("AOE", "LATEST SERVICE PACKAGE NAME:"
                + latestSevice.serviceInfo.packageName);
        AoeLog.warn("AOE", "LATEST SERVICE VERSION:"
                + latestSevice.serviceInfo.metaData.getFloat("service_version"));

        Intent startServiceIntent = new Intent();

        // With no service found, a service is started only for a package-added broadcast or when
        // this process belongs to the package of the latest service; any other process ends
        // itself.
        if (null == runningSevice)
        {
            AoeLog.warn("AOE", "NO SERVICE IS RUNNING");
            if (action.equals("android.intent.action.PACKAGE_ADDED")
                    || processName.equals(latestSevice.serviceInfo.packageName))
            {
                startServiceIntent.setClassName(latestSevice.serviceInfo.packageName,
                        latestSevice.serviceInfo.name);
                Bundle bundle = new Bundle();
                bundle.putParcelable("OriginalIntent", intent);
                // Only this branch sets ServiceRestarted; the running-service branches below pass
                // the original intent either with no flag or with CloseOldService.
                bundle.putBoolean("ServiceRestarted", true);
                startServiceIntent.putExtra("bundle", bundle);
                context.startService(startServiceIntent);
                AoeLog.warn("AOE", "START SERVICE " + processName);
            }
            else
            {
                // Ends the current process, so a process that neither owns the latest service nor
                // was woken by a package install does not stay alive.
                android.os.Process.killProcess(android.os.Process.myPid());
            }

        }
        else
        {
            AoeLog.warn("AOE", "SERVICE IS RUNNING");
            AoeLog.warn("AOE", "RUNNING SERVICE PACKAGE NAME:"
                    + runningSevice.serviceInfo.packageName);
            AoeLog.warn("AOE", "RUNNING SERVICE VERSION:"
                    + runningSevice.serviceInfo.metaData.getFloat("service_version"));

            // Every start in this branch targets the already running service, not the latest one;
            // the latest service's version only decides which flag is sent.
            startServiceIntent.setClassName(runningSevice.serviceInfo.packageName,
                    runningSevice.serviceInfo.name);

            if (processName.equals(runningSevice.serviceInfo.packageName))
            {
                AoeLog.info("AOEBCRECEIVER", " packagename euqal to runningservice ");
                // Versions are floats read from service metadata, so equality is tested within
                // 0.001: 2.1 against 2.1004 counts as the same version, while 2.1 against 2.2
                // takes the CloseOldService branch.
                if (Math.abs(runningSevice.serviceInfo.metaData.getFloat("service_version")
                        - latestSevice.serviceInfo.metaData.getFloat("service_version")) < 0.001)
                {
                    AoeLog.info("AOEBCRECEIVER", " high service is running ");
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("OriginalIntent", intent);
                    startServiceIntent.putExtra("bundle", bundle);
                    context.startService(startServiceIntent);
                    AoeLog.warn("AOE", "RUNNING SERVICE IS THE LATEST ONE");

                }
                else
                {
                    AoeLog.info("AOEBCRECEIVER", " old service is running ");
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("OriginalIntent", intent);
                    bundle.putBoolean("CloseOldService", true);
                    startServiceIntent.putExtra("bundle", bundle);
                    context.startService(startServiceIntent);
                    AoeLog.warn("AOE", "START SERVICE " + processName);
                }
            }
            else
            {
                AoeLog.info("AOEBCRECEIVER", " packagename not euqal to runningservice ");
                // When another package owns the running service, this process forwards only
                // message-received broadcasts to it and ends itself for any other action,
                // including a null one.
                if (action != null)
                {
                    if (action.equals("com.aoe.action.MESSAGE_RECEIVED"))
                    {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("OriginalIntent", intent);
                        startServiceIntent.putExtra("bundle", bundle);
                        context.startService(startServiceIntent);

                    }
                    else
                    {
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }
                else
                {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }

        }
    }

    // Forwards every broadcast without checking its action; subclasses override this to filter
    // first.
    public void onReceive(Context context, Intent intent)
    {
        AoeLog.info("AOEBCRECEIVER", "Receive broadcast");
        handleIntent(context, intent);
    }
}
