/*
 * Builds the rows of the hongbaobei list, reusing inflated row views through a view holder stored
 * in each view's tag.
 */
package com.obnolio.dcop.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import com.obnolio.dcop.R;
import com.obnolio.dcop.adapter.BaseListAdapter;

final class HongBaoBeiAdapter extends BaseListAdapter {
	final HongBaoBeiQActivityZ owner;

	public HongBaoBeiAdapter(HongBaoBeiQActivityZ owner, Context context, List list) {
		super(context, list);
		this.owner = owner;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		HongBaoBeiViewHolder viewHolder;
		// A null view means no recycled row is available, so the layout is inflated and its four
		// child views are looked up once; otherwise the cached holder is reused.
		if (view == null) {
			// Inflating with a null parent ignores the layout's own layout params.
			view = owner.inflater.inflate(R.layout.hongbaobei_item, null);
			viewHolder = new HongBaoBeiViewHolder(owner);
			viewHolder.avatarView = (ImageView) view
					.findViewById(R.id.hongbaobei_avatar_view);
			viewHolder.nameView = (TextView) view
					.findViewById(R.id.hongbaobei_name_view);
			viewHolder.amountView = (TextView) view
					.findViewById(R.id.hongbaobei_amount_view);
			viewHolder.countView = (TextView) view
					.findViewById(R.id.hongbaobei_count_view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (HongBaoBeiViewHolder) view.getTag();
		}

		// Row content depends only on the position, not on the adapter's list.
		viewHolder.avatarView
				.setImageResource(R.drawable.home_icon_hongbaobei_checked);
		// The name shows a 1-based index, e.g. position 0 becomes suffix 1.
		viewHolder.nameView.setText("张三" + (position + 1));
		viewHolder.countView.setText("12M");
		// This is string concatenation, not addition: position 3 shows "1103".
		viewHolder.amountView.setText("110" + position);

		return view;
	}

}
