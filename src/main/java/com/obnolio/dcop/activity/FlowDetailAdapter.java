/*
 * Binds a list of UserInfo records to rows of a flow-detail list and reuses inflated rows through
 * a view holder kept as each view's tag. The age field sets the direction of a row: 1 gives the in
 * icon, a plus sign and a red amount, and any other value gives the out icon, a minus sign and a
 * green amount. The type label comes from the activity's flowType, where 0 picks the general
 * string and any other value picks the province string.
 */
package com.obnolio.dcop.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnolio.dcop.R;
import com.obnolio.dcop.adapter.BaseListAdapter;
import com.obnolio.dcop.model.UserInfo;

import java.util.List;

final class FlowDetailAdapter extends BaseListAdapter {
	private List<UserInfo> items;
	final ActivityFlowDetailZ activity;
	
	public FlowDetailAdapter(ActivityFlowDetailZ activity, Context context,
			@SuppressWarnings("rawtypes") List items) {
		super(context, items);
		this.activity = activity;
		this.items = items;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		UserInfo itemData = items.get(position);
		FlowDetailViewHolder holder;
		// Inflation and the five view lookups happen only for fresh rows; a recycled row gets its
		// holder back from the tag set below.
		if(convertView == null) {
			holder = new FlowDetailViewHolder(this);
			convertView = View.inflate(activity, R.layout.account_detail_item_view, null);
			holder.titleView = (TextView)convertView.findViewById(R.id.titleView);
			holder.subtitleView = (TextView)convertView.findViewById(R.id.subTitleView);
			holder.amountView = (TextView)convertView.findViewById(R.id.amountView);
			holder.typeView = (TextView)convertView.findViewById(R.id.typeView);
			holder.iconView = (ImageView)convertView.findViewById(R.id.logoView);
			convertView.setTag(holder);
		} else {
			holder = (FlowDetailViewHolder) convertView.getTag();
		}

		int age = itemData.getAge();
		boolean amountFlag = age == 1 ? true : false;
		holder.iconView.setImageDrawable(context.getResources().getDrawable(age == 1 ? R.drawable.icon_in : R.drawable.icon_out));
		holder.titleView.setText(itemData.getAvatarUrl());
		holder.subtitleView.setText(itemData.getNickname());
		// Example: age 1 with userId 50 shows "+50", and age 2 with the same id shows "-50".
		holder.amountView.setText((age == 1 ? "+" : "-")+itemData.getUserId());
		holder.typeView.setText(activity.flowType==0?context.getResources().getString(R.string.title_vertical_flow_general1):context.getResources().getString(R.string.title_vertical_flow_province1));
		holder.amountView.setTextColor(context.getResources().getColor(amountFlag ? R.color.zinc_red : R.color.zinc_green));
		return convertView;
	}
	
}
