package com.example.flowsdk.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.flowsdk.model.PayRecord;

import java.util.List;

/**
 * Rows of the exchange history: what, how much, when.
 */
class PayRecordAdapter extends BaseAdapter {
	private final Context context;
	private final List records;

	PayRecordAdapter(Context context, List records) {
		this.context = context;
		this.records = records;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused only when it is a TextView; otherwise a new one is made.
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		// The list is raw, so every element must be a PayRecord or this cast throws.
		PayRecord record = (PayRecord) records.get(position);
		view.setPadding(20, 20, 20, 20);
		// Entity and amount are separated by two spaces, with the time on a second line.
		view.setText(record.getEntity() + "  " + record.getPayAmount() + "\n" + record.getCreateTime());
		return view;
	}
}
