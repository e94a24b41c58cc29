/*
 * Download callback for the province query. On success it stores the districts as the activity's
 * candidates and posts ProvinceListRefreshTask, and on failure it posts the failure toast. Result
 * 4097 posts EmptyTask, and 4098 and 4099 do nothing.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.response.DistrictResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

final class ProvinceListResponseHandler implements DownloadCallback {
    final ActivityPersonDetailZ activity;

    ProvinceListResponseHandler(ActivityPersonDetailZ activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int result, ResponseCallback response1) {
        DistrictResponse response = (DistrictResponse) response1;
        switch (result) {
            case 4097:
                this.activity.runOnUiThread(new EmptyTask(this));
                break;
            case 4098:
            case 4099:
                break;
            default:
                // Any result code other than 4097 to 4099 needs a non-null response, since
                // isSuccess is called on it.
                if (response.isSuccess()) {
                    this.activity.candidates = response.getDistricts();
                    this.activity.runOnUiThread(new ProvinceListRefreshTask(this));
                } else {
                    this.activity.runOnUiThread(new ProvinceListFailTask(this));
                }
                break;
        }
    }
}
