/*
 * Turns the bill list request result into handler messages for ActivityMyBillZ. For any code other
 * than 4097 to 4099, success sends what 2 carrying getBills(), which BillHandler appends. Failure
 * sends what 300, which reaches BillHandler's default branch and returns there. Code 4097 posts a
 * server error toast to the UI thread.
 */
package com.obnolio.dcop.activity;

import android.os.Message;

import com.obnolio.dcop.response.BillListResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

import java.util.List;

final class BillListCallback implements DownloadCallback {
    final ActivityMyBillZ activity;

    BillListCallback(ActivityMyBillZ paramActivityMyBillZ) {
        activity = paramActivityMyBillZ;
    }

    @Override
    public final void onResult(int paramInt, ResponseCallback paramResponseCallback) {
        // Dismissing before the switch means 4098 and 4099 also clear the loading indicator, even
        // though they send nothing.
        activity.dismissLoading();
        switch (paramInt) {
            default:
                BillListResponse localBillListResponse = (BillListResponse) paramResponseCallback;
                Message localMessage2 = activity.handler.obtainMessage();
                if (localBillListResponse.isSuccess()) {
                    List localList = localBillListResponse.getBills();
                    Message localMessage4 = activity.handler.obtainMessage();
                    localMessage4.what = 2;
                    localMessage4.obj = localList;
                    activity.handler.sendMessage(localMessage4);
                    return;
                }
                localMessage2.what = 300;
                activity.handler.sendMessage(localMessage2);
                return;
            case 4097:
                activity.runOnUiThread(new BillListDismissTask(this));
                break;
            case 4098:
                break;
            case 4099:
                break;
        }
    }
}
