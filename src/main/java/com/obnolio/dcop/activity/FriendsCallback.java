/*
 * Loads this month's recipient records. On success it keeps the list in monthlyRecords, adds each
 * record's getFilePath value to existingNumbers, and posts UpdateFriendCountTask on
 * viewMonthlyButton to refresh the count. Code 4097 posts a server-error toast, 4098 and 4099 do
 * nothing, and an unsuccessful response changes nothing.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.model.DownloadInfo;
import com.obnolio.dcop.response.MemberListResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

final class FriendsCallback implements DownloadCallback {

    final ActivityPresentFlowZ activity;

    FriendsCallback(ActivityPresentFlowZ activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, ResponseCallback response) {
        MemberListResponse memberResponse = (MemberListResponse) response;
        switch (code) {
            case 4097:
                activity.runOnUiThread(new ShowFriendsErrorTask(this));
                return;

            case 4098:
            case 4099:
                return;

            default:
                if (memberResponse.isSuccess()) {
                    activity.monthlyRecords = memberResponse.getRecords();
                    // A null list is still stored, but nothing is added and the count label is not
                    // refreshed.
                    if (activity.monthlyRecords == null)
                        return;
                    for (int i = 0; i < activity.monthlyRecords.size(); i++)
                        activity.existingNumbers.add(activity.monthlyRecords.get(i).getFilePath());

                    // Posting to the button puts the text change on the UI thread.
                    activity.viewMonthlyButton.post(new UpdateFriendCountTask(this));
                }
                break;
        }
    }
}
