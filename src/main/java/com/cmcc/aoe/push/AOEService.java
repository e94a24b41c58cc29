/*
 * Hosts the push service: it creates a PushServiceCore in onCreate, hands every start intent to
 * it, shuts it down in onDestroy, and gives bound clients a Messenger backed by AoeServiceHandler.
 */
package com.cmcc.aoe.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Messenger;

import com.cmcc.aoe.log.AoeLog;
import com.cmcc.aoe.service.AoeServiceHandler;
import com.cmcc.aoe.service.PushServiceCore;

public class AOEService extends Service
{
    private PushServiceCore implement;

    public final PushServiceCore getImplement()
    {
        return implement;
    }

    final Messenger messenger = new Messenger(new AoeServiceHandler(this));

    // 返回该service中的messenger对象，然后客户端就可以通过该对象与服务端通信了
    @Override
    public IBinder onBind(Intent intent)
    {
        AoeLog.debug("AOESERVICES", "onBind()");
        return messenger.getBinder();
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        AoeLog.debug("AOESERVICES", "onCreate()");
        // implement stays null until this point, which is why onStart and onDestroy both check it
        // before use.
        implement = new PushServiceCore(this);
    }

    @Override
    public void onDestroy()
    {
        AoeLog.info("AOESERVICES", "onDestroy");
        super.onDestroy();
        if (implement != null)
        {
            implement.shutdown();
        }
        else
        {
            AoeLog.debug("AOESERVICES", "onDestroy mImplement is null");
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onStart(Intent intent, int startId)
    {
        if (implement != null)
        {
            implement.handleStartIntent(intent);
        }
        else
        {
            AoeLog.debug("AOESERVICES", "onStart mImplement is null");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        AoeLog.debug("AOESERVICES", "onStartCommand()");
        // Both start entry points share one path through onStart; START_STICKY asks the system to
        // recreate the service after it is killed, and in that case the intent passed in may be
        // null.
        onStart(intent, startId);
        return START_STICKY;
    }
}
