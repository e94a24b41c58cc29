/*
 * Handles the send-code request result and moves all UI work to the UI thread. Status 4097 shows
 * the server-error toast, and a successful response takes the success path. A failed response
 * stores its getUrl value in savedPassword for SendCodeResultRunnable.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.response.BlankResponseC;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

final class SendCodeCallback implements DownloadCallback
{
    final ActivitySettingPayPasswordA activity;

    SendCodeCallback(ActivitySettingPayPasswordA activitysettingpaypassword)
    {
        activity = activitysettingpaypassword;
    }

    @Override
    public final void onResult(int i, ResponseCallback responsecallback)
    {
        switch(i)
        {
        case 4097: 
            activity.runOnUiThread(new DismissSendCodeProgressRunnable(this));
            break;

        case 4098: 
        case 4099: 
            break;

        default:
            if(((BlankResponseC)responsecallback).getProtocolType())
            {
                activity.runOnUiThread(new SendCodeSuccessRunnable(this));
                return;
            } else
            {
                // savedPassword is set before the runnable is posted, because
                // SendCodeResultRunnable compares it against the known codes.
                activity.savedPassword = ((BlankResponseC)responsecallback).getUrl();
                activity.runOnUiThread(new SendCodeResultRunnable(this));
                return;
            }
        }
    }
}
