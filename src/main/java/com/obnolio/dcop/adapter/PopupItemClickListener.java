/*
 * On a click, copies the NoticeInfo at this listener's fixed position into a new ContactDetail,
 * field by field. It then hands the detail to the share popup and shows that popup at the bottom
 * centre of the anchor's window.
 */
package com.obnolio.dcop.adapter;

import android.view.Gravity;
import android.view.View;

import com.obnolio.dcop.model.ContactDetail;
import com.obnolio.dcop.model.NoticeInfo;
import com.obnolio.dcop.view.ShareMenuPopup;

final class PopupItemClickListener implements View.OnClickListener {
	private int position;
	final ItemPopupWindow popup;
	public PopupItemClickListener(ItemPopupWindow pp, int serialNumber) {
		popup = pp;
		position = serialNumber;
	}

	@Override
	public final void onClick(View v) {
		// The entry at that position must be a NoticeInfo, and popup.popup a ShareMenuPopup, or
		// the casts throw ClassCastException.
		NoticeInfo notice = (NoticeInfo)popup.items.get(position);
		ContactDetail detail = new ContactDetail();
		detail.setName(notice.getSender());
		detail.setPhone(notice.getReceiver());
		detail.setEmail(notice.getSubject());
		detail.setAddress(notice.getBody());
		detail.setCompany(notice.getLink());
		detail.setPosition(notice.getImage());
		detail.setWebsite(notice.getFooter());
		detail.setFax(notice.getExtra());
		((ShareMenuPopup)popup.popup).setShareData(detail);
		popup.popup.showAtLocation(popup.anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
}
