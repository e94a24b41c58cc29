/*
 * Picks a recipient from the record list only when selectedFriendIndex is 1. A number already in
 * selectedPhoneNumbers gets a toast; otherwise its number and the text shown as its name are
 * passed to returnResult.
 */
package com.obnolio.dcop.activity;

import android.view.View;
import android.widget.AdapterView;

import com.obnolio.dcop.model.DownloadInfo;
import com.obnolio.dcop.util.ToastUtil;

final class PreRecordItemClickListener implements AdapterView.OnItemClickListener {

    final ActivityPreRecordInMonthZ activity;

    PreRecordItemClickListener(ActivityPreRecordInMonthZ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> av, View v, int index, long id) {
        if (activity.selectedFriendIndex == 1) {
            // List positions are one ahead of sentMembers, so tapping position 1 selects element
            // 0.
            DownloadInfo download = activity.sentMembers.get(index - 1);
            String selectedPhone = download.getFilePath();
            if (activity.selectedPhoneNumbers.containsKey(selectedPhone))
				ToastUtil.showToast(activity.context, "这个号码已经存在，不能选择重复号码");
			else
				activity.returnResult(download.getFilePath(), download.getFileUrl());
        }
    }
}
