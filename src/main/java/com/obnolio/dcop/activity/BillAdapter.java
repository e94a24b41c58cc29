/*
 * Binds each bill row of the bill list. getView takes the UserInfo at the position, reuses or
 * inflates a row, and writes an icon, a title, a date and a signed amount in a matching color.
 * Rows are recycled through a BillViewHolder stored as the view tag, so findViewById runs only
 * when a new row is inflated. The list passed in is kept by reference, so items appended to it
 * later appear after notifyDataSetChanged.
 */
package com.obnolio.dcop.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnolio.dcop.adapter.BaseListAdapter;
import com.obnolio.dcop.model.UserInfo;

import java.util.List;

final class BillAdapter extends BaseListAdapter {
    final ActivityMyBillZ activity;
    private List bills;

    public BillAdapter(ActivityMyBillZ activity, Context paramContext, List paramList) {
        super(paramContext, paramList);
        this.activity = activity;
        bills = paramList;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        UserInfo localUserInfo = (UserInfo) bills.get(paramInt);
        BillViewHolder localBillViewHolder;
        // A null convertView means there is no row to recycle, so a row is inflated through the
        // activity's layoutInflater and its four child views are cached in a new holder.
        if (paramView == null) {
            localBillViewHolder = new BillViewHolder(this);
            paramView = activity.layoutInflater.inflate(2130903180, null);
            localBillViewHolder.iconView = ((ImageView) paramView.findViewById(2131100239));
            localBillViewHolder.titleView = ((TextView) paramView.findViewById(2131100240));
            localBillViewHolder.dateView = ((TextView) paramView.findViewById(2131100241));
            localBillViewHolder.amountView = ((TextView) paramView.findViewById(2131100242));
            paramView.setTag(localBillViewHolder);
        } else {
            localBillViewHolder = (BillViewHolder) paramView.getTag();
        }
        // A getAge() of 1 marks a credit, and bool then selects the first drawable, a "+" sign and
        // the first color; any other value selects the second drawable, a "-" sign and the second
        // color.
        boolean bool = false;
        if (localUserInfo.getAge() == 1)
            bool = true;
        Drawable localDrawable;
        String str1;
        String str2;
        int i;
        Resources localResources2;
        if (bool)
            localDrawable = context.getResources().getDrawable(2130837785);
        else
            localDrawable = context.getResources().getDrawable(2130837786);
        localBillViewHolder.iconView.setImageDrawable(localDrawable);
        localBillViewHolder.titleView.setText(localUserInfo.getAvatarUrl());
        localBillViewHolder.dateView.setText(localUserInfo.getNickname());
        if (bool)
            str1 = "+";
        else
            str1 = "-";
        // For example, a credit whose getUserId() yields 50 shows "+50MB", and a debit with the
        // same value shows "-50MB".
        str2 = str1 + localUserInfo.getUserId() + "MB";
        localBillViewHolder.amountView.setText(str2);
        if (bool)
            i = 2130968599;
        else
            i = 2130968591;
        localResources2 = context.getResources();
        localBillViewHolder.amountView.setTextColor(localResources2.getColor(i));
        return paramView;
    }
}
