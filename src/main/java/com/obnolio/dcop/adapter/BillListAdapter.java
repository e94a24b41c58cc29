/*
 * Turns a list of Message2 bill records into rows, reusing each row's views through a
 * BillItemHolder tag. A month header is shown only where a row's month differs from the row above
 * it. The amount sign depends only on which constructor was used: with a PresentRecordView it is
 * "+", otherwise "-".
 */
package com.obnolio.dcop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnolio.dcop.R;
import com.obnolio.dcop.model.Message2;
import com.obnolio.dcop.util.StringUtil;
import com.obnolio.dcop.view.lists.PresentRecordClickListener;
import com.obnolio.dcop.view.lists.PresentRecordView;

import java.util.List;

@SuppressWarnings("rawtypes")
public final class BillListAdapter extends BaseListAdapter {
	private PresentRecordClickListener selectionCallback;
	private PresentRecordView selector;
	
	private List<Message2> items;
	private BillItemHolder lastHolder = null;
	private int selectedPosition = -1;
	
	public BillListAdapter(Context context, List presents) {
		super(context, presents);
		// Keeps a typed reference to the list passed in, which getView reads by position.
		items = presents;
	}

	public BillListAdapter(Context context, List presents, PresentRecordClickListener callback, PresentRecordView view) {
		super(context, presents);
		
		items = presents;
		
		selectionCallback = callback;
		selector = view;
	}
	
	public final void resetSelection() {
		selectedPosition = -1;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		Message2 item = items.get(position);
		BillItemHolder holder;
		if(convertView == null) {
			holder = new BillItemHolder(this);
			
			convertView = View.inflate(context, R.layout.detail_consume_view_z, null);
			holder.monthView = (TextView) convertView.findViewById(R.id.bill_recent_item_date);
			holder.titleView = (TextView) convertView.findViewById(R.id.bill_recent_item_title);
			holder.timeView = (TextView) convertView.findViewById(R.id.bill_recent_item_time);
			holder.detailView = (TextView) convertView.findViewById(R.id.amount_detail);
			holder.amountView = (TextView) convertView.findViewById(R.id.bill_recent_item_amount);
			holder.monthLayout = (LinearLayout) convertView.findViewById(R.id.month_bill_layout);
			
			convertView.setTag(holder);
		} else {
			holder = (BillItemHolder) convertView.getTag();
		}
		
		int last;
		// Row 0 uses -1, so its header always shows; every other row compares its month with the
		// row above. For months March, March, April the headers show, hide, show. Only the month
		// number is compared, and the +1 applied to both sides does not change the result.
		if(position - 1 >= 0){
			Message2 lastItem = items.get(position - 1);
			last = StringUtil.getMonth(lastItem.getSender()) + 1;
		} else {
			last = -1 ;
		}
		int now = StringUtil.getMonth(item.getSender()) + 1;
		
		if(now != last) {
			holder.monthView.setText(StringUtil.formatYearMonth(item.getSender()) + "月");
			holder.monthLayout.setVisibility(View.VISIBLE);
		} else {
			// Hiding is needed because a recycled row may still have its header visible from an
			// earlier position.
			holder.monthLayout.setVisibility(View.GONE);
		}
		holder.titleView.setText(item.getType());
		holder.timeView.setText(StringUtil.formatDateTime(item.getSender()));
		holder.detailView.setText(item.getContent());
		// For getTimestamp() 50 the text is "+50M" when a selector was given and "-50M" otherwise.
		boolean income = null != selector ? true : false;
		holder.amountView.setText((income ? "+" : "-" ) + item.getTimestamp() + "M");
		convertView.setBackgroundColor(Color.WHITE);
		return convertView;
	}
}
