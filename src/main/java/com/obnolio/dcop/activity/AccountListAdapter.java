/*
 * Turns each string in the list into one row of the item_account_list layout. The string is split
 * at spaces: the first part goes into accountTV and the second into accountNum.
 */
package com.obnolio.dcop.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnolio.dcop.R;
import com.obnolio.dcop.adapter.BaseListAdapter;

import java.util.List;

final class AccountListAdapter extends BaseListAdapter {
	final AccountDetailActivityZ activity;
	private List<String> items;

	public AccountListAdapter(AccountDetailActivityZ activity, Context context,
			List<String> items2) {
		super(context, items2);
		this.activity = activity;
		this.items = items2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row view is reused as it is, so a new layout is inflated only when
		// convertView is null.
		View view = convertView;
		if (view == null) {
			view = View.inflate(this.context, R.layout.item_account_list, null);
		}
		TextView tv_name = (TextView) view.findViewById(R.id.accountTV);
		TextView tv_num = (TextView) view.findViewById(R.id.accountNum);
		// An entry without a space yields a one-element array, so index 1 is read only when present.
		String NumAndName[] = this.items.get(position).split(" ");
		if (NumAndName[0] != null) {
			tv_name.setText(NumAndName[0]);
		}
		// Parts after the second are never shown; for example "Savings 6222 main" shows "Savings"
		// and "6222".
		if (NumAndName.length > 1 && NumAndName[1] != null) {
			tv_num.setText(NumAndName[1]);
		}
		return view;
	}
}
