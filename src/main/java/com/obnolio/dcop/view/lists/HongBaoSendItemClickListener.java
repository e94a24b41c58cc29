/*
 * Opens HongBaoDetailSendActivityZ for the tapped row, passing its RecordInfo under a fixed bundle
 * key.
 */
package com.obnolio.dcop.view.lists;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obnolio.dcop.activity.HongBaoDetailSendActivityZ;
import com.obnolio.dcop.model.RecordInfo;

final class HongBaoSendItemClickListener implements AdapterView.OnItemClickListener {

	final HongBaoSendView owner;

	HongBaoSendItemClickListener(HongBaoSendView paramHongBaoView) {
		this.owner = paramHongBaoView;
	}

	/**
	 * ListView item点击事件
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 当前选中红包记录
		RecordInfo redpacket = this.owner.hongBaos.get(position - 1);
		// The index above is the position minus one: position 1 is the first record, and position
		// 0 would throw.
		Bundle bundle = new Bundle();
		bundle.putSerializable("redPacket_detail_send", redpacket);
		this.owner.openActivity(HongBaoDetailSendActivityZ.class, bundle);
	}
}
