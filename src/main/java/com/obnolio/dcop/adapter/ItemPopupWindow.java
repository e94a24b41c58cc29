package com.obnolio.dcop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obnolio.dcop.R;
import com.obnolio.dcop.model.NoticeInfo;
import com.obnolio.dcop.view.ShareMenuPopup;
import com.obnolio.dcop.view.SharePopup;

import java.util.List;

/**
 * Rows of the received red packets (the mirror of HongBaoSendAdapter): a packet with status 1
 * offers a share button that opens the share popup over the anchor.
 */
public final class ItemPopupWindow extends BaseListAdapter {
	List items;
	SharePopup popup;
	View anchor;

	public ItemPopupWindow(Context context, List<NoticeInfo> items, View anchor) {
		super(context, items);
		// The same list the base class holds.
		this.items = items;
		this.anchor = anchor;
		// One popup is shared by every row.
		this.popup = new ShareMenuPopup(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PopupHolder holder;
		// A holder is built once per inflated row and kept as its tag; reused rows read it back.
		if (convertView == null) {
			holder = new PopupHolder(this);
			convertView = View.inflate(context, R.layout.redpacket_item2, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_size);
			holder.numberView = (TextView) convertView.findViewById(R.id.tv_type_content);
			holder.dateView = (TextView) convertView.findViewById(R.id.valid_content);
			holder.valueView = (TextView) convertView.findViewById(R.id.tv_status_content);
			holder.cancelButton = (Button) convertView.findViewById(R.id.btn_use_redpacket);
			convertView.setTag(holder);
		} else {
			holder = (PopupHolder) convertView.getTag();
		}
		NoticeInfo notice = (NoticeInfo) items.get(position);
		holder.nameView.setText("红包大小：" + notice.getTimestamp() + "MB");
		holder.numberView.setText("名称：" + notice.getContent());
		holder.dateView.setText("有效期：" + notice.getTitle());
		// Type 1 is usable, 2 is all taken, and any other type counts as expired.
		holder.valueView.setText(notice.getType() == 1 ? "可使用" : notice.getType() == 2 ? "已抢完" : "已过期");
		if (notice.getType() == 1) {
			// A new listener is set on each bind because a recycled row may now be at another
			// position.
			holder.cancelButton.setVisibility(View.VISIBLE);
			holder.cancelButton.setOnClickListener(new PopupItemClickListener(this, position));
		} else {
			// Hidden for other types so a recycled row does not keep the button.
			holder.cancelButton.setVisibility(View.GONE);
		}
		return convertView;
	}
}
