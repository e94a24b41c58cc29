/*
 * Re-enables the red-packet submit button. SendRedPacketCallback2 posts it to the UI thread at the
 * start of every result, whatever the status.
 */
package com.obnolio.dcop.activity;

final class EnableSendButtonRunnable implements Runnable
{
    final SendRedPacketCallback2 callback;

    EnableSendButtonRunnable(SendRedPacketCallback2 paramSendRedPacketCallback2)
    {
        this.callback = paramSendRedPacketCallback2;
    }

    @Override
    public final void run()
    {
        this.callback.activity.submitButton.setEnabled(true);
    }
}
