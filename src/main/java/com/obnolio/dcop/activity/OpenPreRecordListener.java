/*
 * Closes tipAlert and, once the monthly records have loaded, opens ActivityPreRecordInMonthZ for a
 * result with request code 2222. It passes the records, the selected numbers and selectFriend set
 * to 1. Before the records arrive, a click only closes the alert.
 */
package com.obnolio.dcop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

final class OpenPreRecordListener implements android.view.View.OnClickListener {

    final ActivityPresentFlowZ activity;

    OpenPreRecordListener(ActivityPresentFlowZ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tipAlert.dismiss();
        if (activity.monthlyRecords != null) {
            Bundle bundle = new Bundle();
            // The cast needs the records list to implement Serializable, or it throws
            // ClassCastException here.
            bundle.putSerializable("hasSendInMonth", (Serializable) activity.monthlyRecords);
            bundle.putSerializable("seletedPhonenum", activity.selectedNumbers);
            bundle.putInt("selectFriend", 1);
            Intent intent = new Intent(activity.context, com.obnolio.dcop.activity.ActivityPreRecordInMonthZ.class);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 2222);
        }
    }
}
