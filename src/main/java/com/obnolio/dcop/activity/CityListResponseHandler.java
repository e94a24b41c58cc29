/*
 * Download callback for the city query. A successful response stores its districts as the
 * activity's secondCandidates and posts CityListRefreshTask to show them. Result 4097 posts the
 * server-error toast, 4098 and 4099 do nothing, and a failed response posts the empty task.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.response.DistrictResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

final class CityListResponseHandler implements DownloadCallback {
    final ActivityPersonDetailZ activity;

    CityListResponseHandler(ActivityPersonDetailZ activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int result, ResponseCallback response1) {
        DistrictResponse response = (DistrictResponse) response1;
        switch (result) {
            case 4097:
                this.activity.runOnUiThread(new CityListDismissTask(this));
                return;
            case 4098:
            case 4099:
                return;
            default:
                if (response.isSuccess()) {
                    // The list is assigned before the refresh task is posted, so that task sees
                    // the new cities.
                    this.activity.secondCandidates = response.getDistricts();
                    this.activity.runOnUiThread(new CityListRefreshTask(this));
                    return;
                } else {
                    this.activity.runOnUiThread(new CityListEmptyTask(this));
                    return;
                }
        }
    }
}
