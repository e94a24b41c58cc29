/*
 * Callbacks a push client receives for status changes, text, notification data and error codes.
 */
package com.cmcc.aoe.push.messenger;

public abstract interface PushCallback
{
    public abstract void onStatus(int status);

    public abstract void onText(int id, String text);

    public abstract void onNotifyData(int id, byte[] data);

    public abstract void onError(int errorcode);
}
