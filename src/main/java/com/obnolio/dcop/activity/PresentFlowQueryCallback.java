/*
 * Handles the user-flag query. RefreshPresentTask dismisses progress for every code, code 4097
 * shows a server-error toast, and 4098 or 4099 stop there. When the response carries a flag, 0 or
 * 1 is saved with PrefsUtil.setUserFlag, and the flag is then sent to activity.uiHandler in a
 * message with what 0, the form SendVisibilityHandler reads.
 */
package com.obnolio.dcop.activity;

import android.os.Message;

import com.obnolio.dcop.response.FlagResponse;
import com.obnolio.dcop.util.PrefsUtil;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

final class PresentFlowQueryCallback implements DownloadCallback {

    final ActivityPresentFlowZ activity;

    PresentFlowQueryCallback(ActivityPresentFlowZ activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, ResponseCallback response) {
        activity.runOnUiThread(new RefreshPresentTask(this));
        switch (code) {
            case 4097:
                activity.runOnUiThread(new ShowQueryErrorTask(this));
                return;

            case 4098:
            case 4099:
                return;

            default:
                FlagResponse flagResponse = (FlagResponse) response;
            if (flagResponse.hasFlag()) {
                // Flags other than 0 and 1 leave the saved preference alone but are still
                // forwarded to the handler.
                if (flagResponse.getFlag() == 0)
                    PrefsUtil.setUserFlag(activity.getApplicationContext(), false);
                else
					if (flagResponse.getFlag() == 1)
						PrefsUtil.setUserFlag(activity.getApplicationContext(), true);

                Message msg = Message.obtain();
                msg.obj = flagResponse.getFlag();
                msg.what = 0;
                activity.uiHandler.sendMessage(msg);
            }
            break;
        
        }
    }
}
