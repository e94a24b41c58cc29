/*
 * Copies the RecordInfo at a fixed row position into a ContactDetail and shows the owning view's
 * ShareMenuPopup with it, anchored at that view's root.
 */
package com.obnolio.dcop.view.lists;

import android.view.View;

import com.obnolio.dcop.model.ContactDetail;
import com.obnolio.dcop.model.RecordInfo;
import com.obnolio.dcop.view.ShareMenuPopup;

final class UseClickListener implements View.OnClickListener {

	final HongBaoSendAdapter owner;

	/**
	 * The row index captured when getView binds the button; it indexes the adapter's items at
	 * click time.
	 */
	private int position;

	public UseClickListener(HongBaoSendAdapter paramMyHongBaoAdapter,
			int paramInt) {
		this.position = paramInt;
		this.owner = paramMyHongBaoAdapter;
	}

	/**
	 * 使用事件处理
	 */
	@Override
	public final void onClick(View paramView) {
		RecordInfo redpacket = this.owner.items.get(this.position);
		// Eight RecordInfo values are copied into differently named ContactDetail fields, paired
		// as shown.
		ContactDetail localContactDetail = new ContactDetail();
		localContactDetail.setName(redpacket.getCover());
		localContactDetail.setPhone(redpacket.getChannel());
		localContactDetail.setEmail(redpacket.getSource());
		localContactDetail.setAddress(redpacket.getRegion());
		localContactDetail.setCompany(redpacket.getToken());
		localContactDetail.setPosition(redpacket.getSignature());
		localContactDetail.setWebsite(redpacket.getVersion());
		localContactDetail.setFax(redpacket.getDescription());
		// The cast holds because HongBaoSendAdapter's constructor assigns a ShareMenuPopup to
		// popup.
		ShareMenuPopup localShareMenuPopup = (ShareMenuPopup) this.owner.owner.popup;
		localShareMenuPopup.setShareData(localContactDetail);
		this.owner.owner.popup.showAtLocation(this.owner.anchor, 81, 0, 0);
	}
}
