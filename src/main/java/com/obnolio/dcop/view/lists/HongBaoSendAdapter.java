/*
 * Binds HongBaoSendView's RecordInfo items into redpacket_item2 rows, reusing row views through
 * ViewHolder, and wires a UseClickListener to the row button when an item's level is 1.
 */
package com.obnolio.dcop.view.lists;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obnolio.dcop.R;
import com.obnolio.dcop.adapter.BaseListAdapter;
import com.obnolio.dcop.model.RecordInfo;
import com.obnolio.dcop.view.ShareMenuPopup;

import java.util.List;

final class HongBaoSendAdapter extends BaseListAdapter {

	public HongBaoSendAdapter(HongBaoSendView owner, Context context,
			List<RecordInfo> items, View anchor) {
		super(context, items);
		this.owner = owner;
		this.items = items;
		this.anchor = anchor;

		// Each new adapter replaces the owner's popup with a ShareMenuPopup, which
		// UseClickListener later casts back and shows.
		owner.popup = new ShareMenuPopup(context);

	}

	final HongBaoSendView owner;

	List<RecordInfo> items;

	View anchor;

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parentView) {
		RecordInfo my = items.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = View.inflate(this.context, R.layout.redpacket_item2, null);
			holder.sizeText = ((TextView) convertView
					.findViewById(R.id.tv_size));
			holder.typeText = (TextView) convertView
					.findViewById(R.id.tv_type_content);
			holder.validText = (TextView) convertView
					.findViewById(R.id.valid_content);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.tv_status_content);
			holder.useButton = (Button) convertView
					.findViewById(R.id.btn_use_redpacket);
			convertView.setTag(holder);

		} else

			holder = (ViewHolder) convertView.getTag();

		holder.sizeText.setText("\u7ea2\u5305\u5927\u5c0f\uff1a"
				+ my.getStartTime() + "MB");
		holder.typeText.setText("\u7c7b\u578b\uff1a"
				+ (my.getType() == 1 ? "普通红包" : "拼手气红包"));
		holder.validText.setText("\u6709\u6548\u671f\uff1a"
				+ my.getName());
		// The status text comes from the item's level and end time; for level 1 it shows the end
		// time with an MB suffix.
		holder.statusText.setText(HongBaoSendView.getStatusText(
				my.getLevel(), my.getEndTime()));

		if (my.getLevel() == 1) {
			holder.useButton.setVisibility(View.VISIBLE);

			// A new listener is bound on every call, so a recycled row always acts on its current
			// position.
			holder.useButton.setOnClickListener(new UseClickListener(this,
					position));
		} else {
			// A hidden button keeps any earlier listener, but GONE takes it out of the row, so it
			// cannot be tapped.
			holder.useButton.setVisibility(View.GONE);
		}
		return convertView;
	}
}
