/*
 * Opens HongBaoDetailActivityZ for the tapped row, passing its NoticeInfo in the bundle under a
 * fixed key.
 */
package com.obnolio.dcop.view.lists;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obnolio.dcop.activity.HongBaoDetailActivityZ;
import com.obnolio.dcop.model.NoticeInfo;

final class HongBaoReceiveItemClickListener implements AdapterView.OnItemClickListener {

	final HongBaoReceiveView owner;

	HongBaoReceiveItemClickListener(HongBaoReceiveView paramHongBaoView) {
		this.owner = paramHongBaoView;
	}

	/**
	 * ListView item点击事件，打开红包详情页面
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is one ahead of the record index: position 1 is the first record, and
		// position 0 would throw.
		NoticeInfo redpacket = this.owner.records.get(position - 1);
		Bundle bundle = new Bundle();
		bundle.putSerializable("redPacket_detail", redpacket);
		this.owner.openActivity(HongBaoDetailActivityZ.class, bundle);
	}
}
