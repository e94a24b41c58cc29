/*
 * Builds ranking rows, each showing a rank icon chosen by position and the title of the MenuItem
 * at that position. Row views are reused through a RankItemHolder tag. A null list is treated as
 * empty.
 */
package com.obnolio.dcop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnolio.dcop.R;
import com.obnolio.dcop.model.MenuItem;
import com.obnolio.dcop.util.StringUtil;

import java.util.List;

public final class RankIconAdapter extends BaseAdapter {

	private Context context;
	private List<MenuItem> items;

	public RankIconAdapter(final Context context, final List<MenuItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return null == items ? 0 : items.size();
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RankItemHolder holder = null;
		if (null == convertView) {
			holder = new RankItemHolder(this);
			convertView = View.inflate(context, R.layout.top_personal_view_z, null);
			holder.rankIcon = (ImageView) convertView.findViewById(R.id.rank_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (RankItemHolder) convertView.getTag();
		}
		
		ImageView icon = holder.rankIcon;
		// Positions 0, 1 and 2 get their own icons; position 3 and beyond reuse the first-place
		// icon.
		switch(position) {
		case 0:
			icon.setBackgroundResource(R.drawable.top_item_icon_z);
			break;
		case 1:
			icon.setBackgroundResource(R.drawable.top2_item_icon_z);
			break;
		case 2:
			icon.setBackgroundResource(R.drawable.top3_item_icon_z);
			break;
		default:
			icon.setBackgroundResource(R.drawable.top_item_icon_z);
			break;
		}
		
		MenuItem item = items.get(position);
		// A blank title leaves the text untouched, so a recycled row keeps the name from its
		// earlier position.
		if(StringUtil.isNotBlank(item.getTitle())) {
			holder.nameView.setText(item.getTitle());
		}
		return convertView;
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position, not the MenuItem.
		return position;
	}

}
