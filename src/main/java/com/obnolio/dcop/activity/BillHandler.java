/*
 * Applies bill results on the main thread: what 1 sets balanceText to the text in msg.obj, what 2
 * appends a page of bills, and every other value is ignored.
 */
package com.obnolio.dcop.activity;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

final class BillHandler extends Handler {
    final ActivityMyBillZ activity;

    BillHandler(ActivityMyBillZ paramActivityMyBillZ) {
        activity = paramActivityMyBillZ;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            default:
                return;
            case 1:
                String str2 = paramMessage.obj.toString();
                activity.balanceText.setText("" + str2);
                return;
            // Case 2 has no body and leaves the switch, so it reaches the page handling below;
            // only what 2 gets there.
            case 2:
        }
        List localList = (List) paramMessage.obj;
        // A non-empty page is appended to activity.bills and advances pageIndex by one; a null or
        // empty page advances nothing and calls onLoadEmpty.
        if ((localList != null) && (localList.size() > 0)) {
            if (activity.bills == null)
                activity.bills = new ArrayList();
            activity.bills.addAll(localList);
            activity.pageIndex = activity.pageIndex + 1;
            // The adapter is created only once, over activity.bills. Later pages change that same
            // list, so notifyDataSetChanged is enough to show them.
            if (activity.adapter == null) {
                activity.adapter = new BillAdapter(activity, activity.context, activity.bills);
                activity.listView.setAdapter(activity.adapter);
            } else {
                activity.adapter.notifyDataSetChanged();
            }
            activity.listView.onLoadSuccess();
            return;
        }
        activity.listView.onLoadEmpty();
    }
}
