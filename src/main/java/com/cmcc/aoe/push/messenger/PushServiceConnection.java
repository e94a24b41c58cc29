/*
 * Bridges Android's bind callbacks to PushClient's fields. On connect it stores the service
 * Messenger and sends message 30 with the reply Messenger. After a restart it re-sends the stored
 * registration as message 41; on a normal connect it registers from scratch. On disconnect it
 * clears the Messenger, so later sends report not connected.
 */
package com.cmcc.aoe.push.messenger;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.cmcc.aoe.log.AoeLog;

final class PushServiceConnection implements ServiceConnection
{
    final PushClient owner;

    PushServiceConnection(PushClient pushclient)
    {
        owner = pushclient;
    }

    public final void onServiceConnected(ComponentName comp, IBinder binder)
    {
        owner.serviceMessenger = new Messenger(binder);
        try
        {
            Message msg;
            msg = Message.obtain(null, 30);
            msg.replyTo = owner.replyMessenger;
            owner.serviceMessenger.send(msg);

            AoeLog.warn("AOESDK", "onServiceConnected()");
            AoeLog.debug("AOESDK", "mServiceRestart: " + owner.serviceRestarting);
            AoeLog.debug("AOESDK", "mRegistered: " + owner.registered);

            // The registration is re-sent only after a restart and only for a client that had
            // already registered, reusing the stored provider and version.
            if (owner.serviceRestarting && owner.registered)
            {
                AoeLog.debug("AOESDK", "SDK ReSend Register msg");

                Bundle info = new Bundle();
                info.putString("appid", PushClient.appId);
                info.putString("provider", owner.provider);
                info.putString("version", owner.version);

                msg = Message.obtain(null, 41, 0, 0);
                msg.replyTo = owner.replyMessenger;
                msg.setData(info);

                owner.serviceMessenger.send(msg);
            }

        }
        catch (RemoteException e)
        {
            if (e.getMessage() != null)
            {
                AoeLog.error("AOESDK", e.getMessage());
            }
        }

        // Only a normal connect registers here; after a restart, message 41 above takes its place.
        if (!owner.serviceRestarting)
        {
            owner.register(PushClient.appId, "", "");
            owner.serviceRestarting = false;
        }
    }

    public final void onServiceDisconnected(ComponentName comp)
    {
        AoeLog.debug("AOESDK", "onServiceDisconnected ");
        owner.serviceMessenger = null;
    }
}
