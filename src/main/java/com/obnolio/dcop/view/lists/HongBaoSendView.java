/*
 * Shows RecordInfo records page by page in a pull-to-refresh XListView and owns the popup that the
 * row buttons open. createView must run before data arrives, because the handler uses listView and
 * rootView. loadData requests the current page, and callback forwards the result to handler, which
 * appends rows, advances page and builds the adapter. onRefresh clears the rows and restarts at
 * page 1.
 */
package com.obnolio.dcop.view.lists;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.obnolio.dcop.R;
import com.obnolio.dcop.activity.ActivityMyHongBaoZ;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.model.RecordInfo;
import com.obnolio.dcop.request.api.DonatedRedPacketsRequest;
import com.obnolio.dcop.response.RedPacketListResponse2;
import com.obnolio.dcop.view.BillListListener;
import com.obnolio.dcop.view.SharePopup;
import com.obnolio.dcop.view.XListView;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.utils.CommonUtils;

import java.util.List;

public final class HongBaoSendView extends BaseRecordView implements
		BillListListener {

	private final int successWhat = 1;

	private final int errorWhat = 300;

	/**
	 * Next page to request; it starts at 1, grows after each non-empty batch and is reset by
	 * onRefresh.
	 */
	int page = 1;

	View rootView;

	XListView listView;

	List<RecordInfo> hongBaos;

	HongBaoSendAdapter adapter;

	public HongBaoSendView(Context paramContext) {
		super(paramContext);
	}

	/**
	 * Set by HongBaoSendAdapter's constructor, and null until the first batch builds that adapter.
	 */
	SharePopup popup;

	@Override
	public final View createView() {
		this.rootView = this.inflater.inflate(R.layout.hongbao, null);
		this.listView = (XListView) this.rootView.findViewById(R.id.hongbao_listView);
		this.listView.setPullLoadEnable(true);
		this.listView.setPullRefreshEnable(true);

		listView.setOnItemClickListener(new HongBaoSendItemClickListener(this));

		this.listView.setListViewListener(this);
		return this.rootView;
	}

	@Override
	public final void loadData() {
		((ActivityMyHongBaoZ) this.context).showProgressDialog(getResources().getString(
				R.string.loading));
		DonatedRedPacketsRequest request = new DonatedRedPacketsRequest(
				this.page);
		RedPacketListResponse2 response = new RedPacketListResponse2();
		RequestSender.getDonatedRedPackets(this.context, request, response, this.callback);
	}

	/**
	 * 根据红包状态生成状态文字
	 */
	static String getStatusText(int status, long remain) {
		// Unknown status values fall through to the empty string; for status 1 and remain 20, the
		// text ends in "20MB".
		String text = "";
		switch (status) {
		case 1:
			text = "\u5269\u4f59" + remain + "MB";
			break;
		case 2:
			text = "\u5df2\u62a2\u5b8c";
			break;
		case 3:
			text = "\u5df2\u8fc7\u671f";
			break;
		default:
			break;
		}
		return text;
	}

	@Override
	public final void onRefresh() {
		this.listView.stopRefresh();
		this.listView.stopLoadMore();
		// The label shows the time saved by the previous refresh; the current time is stored only
		// after loadData is issued.
		this.listView.setRefreshTime(CommonUtils.getDonateRedPacketRefreshTime(this.context));

		if (this.hongBaos != null) {
			this.hongBaos.clear();
			if (this.adapter != null) {
				this.adapter.notifyDataSetChanged();
			}
		}
		this.page = 1;
		loadData();
		CommonUtils.saveDonateRedPacketRefreshTime(this.context);
	}

	@Override
	public final void onLoadMore() {
		// The list's indicators stop right after the request is sent, not when the data arrive.
		loadData();
		this.listView.stopRefresh();
		this.listView.stopLoadMore();
	}

	DownloadCallback callback = new HongBaoSendCallback(this);

	final Handler handler = new HongBaoSendHandler(this);

}
