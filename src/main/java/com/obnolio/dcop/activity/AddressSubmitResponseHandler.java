/*
 * Handles the district response for the address step of ActivityPersonDetailZ and posts one
 * UI-thread task. Result 4097 shows the server-error toast, and results 4098 and 4099 return
 * without touching the UI. Otherwise a successful response posts the task that fills jobView and
 * closes the candidate dialog, and a failed one posts the error toast.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.response.DistrictResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

final class AddressSubmitResponseHandler implements DownloadCallback {
    final ActivityPersonDetailZ activity;

    AddressSubmitResponseHandler(ActivityPersonDetailZ activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int result, ResponseCallback response1) {
        DistrictResponse response = (DistrictResponse) response1;
        switch (result) {
            case 4097:
                this.activity.runOnUiThread(new AddressSubmitDismissTask(this));
                return;
            case 4098:
            case 4099:
                return;
            default:
                // Any result code other than 4097 to 4099 needs a non-null response, since
                // isSuccess is called on it.
                if (response.isSuccess()) {
                    this.activity.runOnUiThread(new AddressSubmitSuccessTask(this));
                    return;
                } else {
                    this.activity.runOnUiThread(new AddressSubmitErrorTask(this));
                    return;
                }
        }
    }
}
