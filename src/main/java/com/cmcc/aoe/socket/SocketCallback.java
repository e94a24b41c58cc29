/*
 * Callback contract for one socket connection: it reports the connect outcome, received bytes,
 * each send's result with its sequence, and disconnection.
 */
package com.cmcc.aoe.socket;

public abstract interface SocketCallback
{
    public abstract void onDisconnected();
    public abstract void onConnectResult(String ipAddress, int port, int protocolType, int errorResult);
    public abstract void onDataReceived(byte[] rcvData);
    public abstract void onSendResult(byte[] sendData, int sequence, int errorResult);
}
