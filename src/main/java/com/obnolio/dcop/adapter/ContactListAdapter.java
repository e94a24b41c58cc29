package com.obnolio.dcop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnolio.dcop.R;

import java.util.Map;
import java.util.TreeSet;

/**
 * Contact rows of the phone book pickers: keys are the sorted display keys, details maps each key
 * to {name, number, ...}; a nonzero matchCount shows only the first matchCount keys. Keys in the
 * selected set show the selected icon.
 */
public final class ContactListAdapter extends BaseAdapter {
	private final Context context;
	private final String[] keys;
	private final Context owner;
	private final Map<String, String[]> details;
	private final int matchCount;
	private TreeSet<String> selectedNames = new TreeSet<String>();

	public ContactListAdapter(Context context, String[] keys, Context owner, Map<String, String[]> details, int matchCount) {
		this.context = context;
		this.keys = keys;
		this.owner = owner;
		this.details = details;
		this.matchCount = matchCount;
	}

	/**
	 * The set is kept by reference; later changes to it show on the next redraw.
	 */
	public void setSelectedNames(TreeSet<String> selectedNames) {
		this.selectedNames = selectedNames;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// 0 shows every key; otherwise rows are capped at keys.length. With 10 keys, matchCount 3
		// gives 3 rows and 20 gives 10.
		return matchCount != 0 ? Math.min(matchCount, keys.length) : keys.length;
	}

	@Override
	public Object getItem(int position) {
		return keys[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are reused once inflated.
			convertView = View.inflate(context, R.layout.contact_list_item, null);
		}
		String key = keys[position];
		// A null or unknown key shows an empty name and number; the number is also empty when the
		// details hold only a name.
		String[] detail = key == null ? null : details.get(key);
		((TextView) convertView.findViewById(R.id.contact_name)).setText(detail == null ? "" : detail[0]);
		((TextView) convertView.findViewById(R.id.contact_number)).setText(detail == null || detail.length < 2 ? "" : detail[1]);
		// Both image views get the same icon.
		int icon = key != null && selectedNames.contains(key) ? R.drawable.selected : R.drawable.unselected;
		((ImageView) convertView.findViewById(R.id.item_select_icon)).setImageResource(icon);
		((ImageView) convertView.findViewById(R.id.state)).setImageResource(icon);
		return convertView;
	}
}
