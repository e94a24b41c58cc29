/*
 * Client side of the push service link inside an app. init picks the newest installed push
 * service, starts it and binds it; registration and status reports are then sent to it as numbered
 * Messages over the bound Messenger. PushServiceConnection fills serviceMessenger when the bind
 * completes and triggers registration, while RestartReceiver rebinds after a service restart; both
 * work through this class's package-private fields. applyNotification turns incoming push bundles
 * into a PushCallback call or a system notification whose tap broadcasts
 * com.aoe.action.MESSAGE_RECEIVED back to the app. context and appId are static, so the latest
 * init call sets them for every instance.
 */
package com.cmcc.aoe.push.messenger;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.widget.RemoteViews;

import com.cmcc.aoe.log.AoeLog;
import com.cmcc.aoe.service.AoeUtils;
import com.cmcc.aoe.model.NotificationData;
import com.cmcc.aoe.core.protocol.RichPushProperty;
import com.cmcc.aoe.core.protocol.PushMessageParser;
import com.cmcc.aoe.util.ResourceUtil;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class PushClient
{
    /**
     * Null until PushServiceConnection reports a completed bind, and null again after a
     * disconnect; reportStat and register return -4 while it is null.
     */
    Messenger serviceMessenger = null;

    PushCallback callback = null;

    /**
     * Set as soon as a bind is requested, before the connection completes; unregister uses it to
     * decide whether to unbind.
     */
    boolean bound;

    /**
     * Static and set by init; applyNotification and RestartReceiver read it, so init must run
     * before either of them.
     */
    static Context context = null;

    static String appId;

    String provider;

    String version;

    /**
     * Set by RestartReceiver when a restart broadcast arrives and no old-service close was
     * pending; PushServiceConnection then re-sends the registration as message 41 instead of
     * calling register.
     */
    boolean serviceRestarting = false;

    /**
     * True only once a register message was sent without a RemoteException.
     */
    boolean registered = false;

    /**
     * Set when init asks an outdated running service to close; the next restart broadcast clears
     * it, and that rebind registers from scratch instead of re-sending.
     */
    boolean oldServiceRunning = false;

    /**
     * 服务端链接对象的holder
     * 
     */
    ServiceConnection connection = new PushServiceConnection(this);

    /**
     * 发送给服务本地IPC的句柄
     * 
     */
    final Messenger replyMessenger = new Messenger(new IncomingHandler(this));

    /**
     * Sends the status code to the service as message 45 together with the app id. Returns -1 for
     * a null or empty code, -4 when not yet connected, and 0 otherwise, including when sending
     * throws a RemoteException, which is only logged.
     */
    private int reportStat(String stat)
    {
        int re = 0;

        if (stat == null || stat.length() <= 0)
        {
            return -1;
        }

        if (serviceMessenger != null)
        {
            Bundle info = new Bundle();

            info.putString("appid", appId);

            info.putString("StaType", stat);

            Message msg = Message.obtain(null, 45, 0, 0);
            msg.replyTo = replyMessenger;
            msg.setData(info);
            try
            {
                serviceMessenger.send(msg);
            }
            catch (RemoteException e)
            {
                if (e.getMessage() != null)
                {
                    AoeLog.error("AoeSDK", e.getMessage());
                }
            }
        }
        else
        {
            re = -4;
        }

        return re;
    }

    /**
     * Stores appid, provider and version so PushServiceConnection can re-send them after a
     * restart, reports status '06', then sends message 1. Returns -4 when not connected; a
     * RemoteException is logged, leaves registered false and still returns 0.
     */
    int register(String appid, String provider, String version)
    {
        int re = 0;
        appId = appid;
        this.provider = provider;
        this.version = version;

        // The result is ignored, so a failed status report never blocks registration.
        reportStat("06");

        if (serviceMessenger != null)
        {
            Bundle info = new Bundle();
            info.putString("appid", appid);
            info.putString("provider", provider);
            info.putString("version", version);

            Message msg = Message.obtain(null, 1, 0, 0);
            msg.replyTo = replyMessenger;
            msg.setData(info);
            try
            {
                serviceMessenger.send(msg);
                registered = true;
            }
            catch (RemoteException e)
            {
                AoeLog.error("AoeSDK", e.toString());
            }
        }
        else
        {
            re = -4;
        }

        return re;
    }

    /**
     * Starting the service before binding keeps it running after an unbind; the StartServiceOnly
     * flag travels in the 'bundle' extra, where AOEBroadcastReceiver also puts its flags. bound is
     * set without waiting for onServiceConnected.
     */
    private void startAndBind(ResolveInfo service)
    {
        Intent serviceIntent = new Intent();
        serviceIntent.setClassName(service.serviceInfo.packageName, service.serviceInfo.name);
        Bundle bundle = new Bundle();
        bundle.putBoolean("StartServiceOnly", true);
        serviceIntent.putExtra("bundle", bundle);
        context.startService(serviceIntent);
        context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
        bound = true;
    }

    @SuppressWarnings("deprecation")
    final static void applyNotification(final PushClient ins, Bundle data, int notifyid)
    {
        int type = data.getInt("PushType");
        if (type == 1)
        {
            String property = data.getString("notifyData");
            data.getString("TaskId");

            try
            {
                AoeLog.debug("AOESDK", "call onNotifyData");
                byte[] bytes = property.getBytes("UTF-8");
                ins.callback.onNotifyData(notifyid, bytes);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                AoeLog.error("AOESDK", "Notify exception, e = " + e);
            }
        }
        else if (type == 2 || type == 3
                || type == 4
                || type == 5)
        {
        	String property = data.getString("PushProperty");
        	
            String msgId = data.getString("MsgId");
            String taskId = data.getString("TaskId");
            Bitmap image = (Bitmap) data.getParcelable("PushPropertyImage");
            NotificationData nd = new NotificationData();
            nd.type = type;
            nd.property = property;
            nd.appId = PushClient.appId;
            nd.msgId = msgId;
            nd.taskId = taskId;
            if (image != null)
            {
                nd.image = image;
            }

            //Show notification
            showNotification(PushClient.context, nd);
        }
    }

    /**
     * Parses the property text into a RichPushProperty and returns without a notification if
     * parsing fails or gives null. The app's label resource id serves as the notification id and
     * is cancelled first, so each new push replaces the previous notification.
     */
    private static void showNotification(Context context, NotificationData data)
    {
        AoeLog.debug("AOESERVICES", "showNotification start");
        RichPushProperty richPushProperty = null;

        try
        {
            richPushProperty = PushMessageParser.parseProperty(data.type, data.property);
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
            AoeLog.error("AOESERVICES", "Parse noti property error, e = " + e);
        }
        if (null == richPushProperty)
        {
            AoeLog.error("AOESERVICES", "Parse noti property error, property is null");
            return;
        }
        
        ApplicationInfo info = context.getApplicationInfo();
        String applicationName = context.getString(info.labelRes);
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notif = new Notification();
        notif.tickerText = richPushProperty.text;

        // When both sound and vibrate are off, defaults stays 0 and the notification is silent.
        if (richPushProperty.playSound && richPushProperty.vibrate)
        {
            notif.defaults |= Notification.DEFAULT_VIBRATE;
            notif.defaults |= Notification.DEFAULT_SOUND;
        }

        if (richPushProperty.playSound && !richPushProperty.vibrate)
        {
            notif.defaults = Notification.DEFAULT_SOUND;
        }

        if (!richPushProperty.playSound && richPushProperty.vibrate)
        {
            notif.defaults = Notification.DEFAULT_VIBRATE;
        }

        notif.icon = info.icon;
        manager.cancel(info.labelRes);

        String title = applicationName;
        if (richPushProperty.customTitle != null && richPushProperty.customTitle.length() > 0)
        {
            title = richPushProperty.customTitle;
            notif.icon = android.R.drawable.sym_def_app_icon;
        }
        String content = richPushProperty.text;

        AoeLog.debug("AOESERVICES", "applicatin name = " + applicationName);
        AoeLog.debug("AOESERVICES", "package name = " + context.getPackageName());

        Intent intent = new Intent("com.aoe.action.MESSAGE_RECEIVED");
        intent.putExtra("PushType", data.type);
        intent.putExtra("MsgId", data.msgId);
        intent.putExtra("appid", data.appId);
        intent.putExtra("TaskId", data.taskId);

        // FLAG_INCLUDE_STOPPED_PACKAGES exists from API 12; without it the broadcast would not
        // reach an app that has been force-stopped.
        if (Build.VERSION.SDK_INT >= 12)
        {
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        }

        // Limiting the broadcast to this package keeps the tap inside the app, where
        // AOEMessageBroadcastReceiver handles this action.
        intent.setPackage(context.getPackageName());
        notif.when = System.currentTimeMillis();

        // PushPropertyData carries custom data for type 2, the URL for types 3 and 5, and action
        // data for type 4, matching how the receiver reads it for each type.
        if (data.type == 2)
        {
            AoeLog.debug("AOESERVICES", "Open app ");
            if (richPushProperty.customData != null && richPushProperty.customData.length() > 0)
            {
                intent.putExtra("PushPropertyData", richPushProperty.customData);
            }
        }
        else if (data.type == 3
                || data.type == 5)
        {
            AoeLog.debug("AOESERVICES", "Open url : " + richPushProperty.url);
            intent.putExtra("PushPropertyData", richPushProperty.url);
        }
        else if (data.type == 4)
        {
            intent.putExtra("PushPropertyData", richPushProperty.actionData);
        }
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one PendingIntent
        // whose extras are overwritten by the latest push.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // layoutStyle 1 selects aoenotificationstyle_2 and any other value selects
        // aoenotificationstyle; a layoutId of 0 is treated below as a missing layout.
        int layoutId = 0;
        if (richPushProperty.layoutStyle == 1)
        {
            layoutId = ResourceUtil.getLayoutId(context, "aoenotificationstyle_2");
        }
        else
        {
            layoutId = ResourceUtil.getLayoutId(context, "aoenotificationstyle");
        }

        AoeLog.debug("AOESERVICES", "layoutId : " + layoutId);

        if (richPushProperty.layoutStyle == 1)
        {
            // The style-1 layout receives only the pushed image; no title or text is written into
            // it.
            if (layoutId != 0)
            {
                notif.contentView = new RemoteViews(context.getPackageName(), layoutId);
                
                if (null != data.image)
                {
                    notif.contentView.setImageViewBitmap(
                            ResourceUtil.getViewId(context, "imgNotificationIcon"), data.image);
                }
                notif.contentIntent = pi;
            }
        }
        else
        {
            if (layoutId != 0)
            {
                notif.contentView = new RemoteViews(context.getPackageName(), layoutId);
                notif.contentView.setImageViewResource(
                        ResourceUtil.getViewId(context, "imgNotificationIcon"), info.icon);
                notif.contentView.setTextViewText(
                        ResourceUtil.getViewId(context, "txtNotificationTitle"), title);
                notif.contentView.setTextViewText(
                        ResourceUtil.getViewId(context, "txtNotificationContent"), content);
                // Shows the current time as hours and minutes, for example 09:05.
                SimpleDateFormat fmtDateTime = new SimpleDateFormat("HH:mm", Locale.CHINA);
                long nowtime = System.currentTimeMillis();
                Date now = new Date(nowtime);
                notif.contentView.setTextViewText(
                        ResourceUtil.getViewId(context, "txtNotificationTime"),
                        fmtDateTime.format(now));
                notif.contentIntent = pi;
            }
            else
            {
                // Without a custom layout, the platform's standard notification layout is filled
                // with the title, content and tap intent.
                notif.flags |= Notification.FLAG_AUTO_CANCEL;
                notif.setLatestEventInfo(context, title, content, pi);
            }
        }
        // Auto-cancel is applied on every path, so the notification disappears when tapped.
        notif.flags |= Notification.FLAG_AUTO_CANCEL;
        manager.notify(info.labelRes, notif);
        AoeLog.debug("AOESERVICES", "showNotification end");
    }

    /**
     * Stores the callback, context and app id and registers for the restart-done broadcast.
     * Returns -2 when neither a device id nor a MAC address is available. If the latest version is
     * already running, it binds, or registers directly when already bound. If an older version is
     * running, it asks that service to close and waits for the restart broadcast. If none is
     * running, it starts and binds the latest. Otherwise returns 0 or register's result.
     */
    public final int init(Context c, String appid, PushCallback callback)
    {
        int re = 0;

        AoeLog.info("AOESDK", " init start ");

        this.callback = callback;
        context = c;

        appId = appid;
        IntentFilter restartFilters = new IntentFilter();
        restartFilters.addAction("com.cmcc.aoe.push.ServiceRestartDone");
        AoeLog.debug("AOESDK", "Register restart done receiver");
        // The receiver has to be registered before the version checks, because after closing an
        // old service below, only the restart-done broadcast triggers the rebind.
        context.registerReceiver(new RestartReceiver(this), restartFilters);

        boolean serviceRunning = AoeUtils.isAoeServiceRunning(c, "com.cmcc.aoe.push.AOEService");
        ResolveInfo runningService = AoeUtils.findRegisteredService(c, "com.cmcc.aoe.push.AOEService");
        ResolveInfo latestService = AoeUtils.getLatestService(c);

        if (AoeUtils.getDeviceId(c) == null && AoeUtils.getMacAddress(c) == null)
        {
            return -2;
        }

        if (serviceRunning)
        {
            // Uses the same 0.001 float tolerance as AOEBroadcastReceiver, so 3.0 against 3.0005
            // counts as the latest version.
            if (Math
                    .abs(runningService.serviceInfo.metaData.getFloat("service_version")
                            - latestService.serviceInfo.metaData.getFloat("service_version")) < 0.001)
            {
                AoeLog.info("AOESDK", " Latest service is running ");
                if (!bound)
                {
                    startAndBind(runningService);
                }
                else
                {
                    re = register(appid, "", "");
                }
            }
            else
            {
                AoeLog.info("AOESDK", " Old service is running ");
                // This makes RestartReceiver treat the coming restart as a fresh bind, so
                // registration is sent anew rather than re-sent.
                oldServiceRunning = true;

                Intent serviceIntent = new Intent();
                serviceIntent.setClassName(runningService.serviceInfo.packageName,
                        runningService.serviceInfo.name);
                Bundle bundle = new Bundle();
                bundle.putBoolean("CloseOldService", true);
                serviceIntent.putExtra("bundle", bundle);
                context.startService(serviceIntent);
            }
        }
        else
        {
            AoeLog.info("AOESDK", "Service is NOT running ");
            if (null != latestService)
            {
                startAndBind(latestService);
            }
        }
        return re;
    }

    /**
     * Sends message 31 if connected, then unbinds and clears bound; returns -1 if no bind was
     * requested. A RemoteException is logged and the unbind still happens.
     */
    public final int unregister()
    {
        int re = 0;
        if (bound)
        {
            // Detach our existing connection.
            if (serviceMessenger != null)
            {
                try
                {
                    Message msg = Message.obtain(null, 31);
                    msg.replyTo = replyMessenger;
                    serviceMessenger.send(msg);
                }
                catch (RemoteException e)
                {
                    AoeLog.error("AoeSDK", e.getMessage());
                }
            }
            context.unbindService(connection);
            bound = false;
        }
        else
        {
            re = -1;
        }

        return re;
    }
}
