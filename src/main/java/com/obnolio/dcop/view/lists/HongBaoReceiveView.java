/*
 * Shows NoticeInfo records page by page in a pull-to-refresh XListView. createView must run first,
 * because the handler uses the listView and rootView it sets. loadData requests the current page,
 * and callback forwards the result to handler, which appends rows and advances page. onRefresh
 * clears the rows and restarts at page 1.
 */
package com.obnolio.dcop.view.lists;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.obnolio.dcop.R;
import com.obnolio.dcop.activity.ActivityMyHongBaoZ;
import com.obnolio.dcop.model.NoticeInfo;
import com.obnolio.dcop.request.api.ActivityRedPacketRequest;
import com.obnolio.dcop.response.RedPacketListResponse;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.adapter.ItemPopupWindow;
import com.obnolio.dcop.view.BillListListener;
import com.obnolio.dcop.view.XListView;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.utils.CommonUtils;

import java.util.List;

public final class HongBaoReceiveView extends BaseRecordView implements
		BillListListener {

	/**
	 * 成功对应的handler
	 */
	private final int successWhat = 1;

	/**
	 * 错误对应的handler
	 */
	private final int errorWhat = 300;

	/**
	 * Next page to request; onRefresh resets it to 1.
	 */
	int page = 1;

	XListView listView;

	/**
	 * Null until the first non-empty batch arrives.
	 */
	List<NoticeInfo> records;

	ItemPopupWindow adapter;
	
	View rootView;

	public HongBaoReceiveView(Context context) {
		super(context);
	}

	@Override
	public final View createView() {
		this.rootView = this.inflater
				.inflate(R.layout.hongbao, null);
		this.listView = (XListView) this.rootView
				.findViewById(R.id.hongbao_listView);
		this.listView.setPullLoadEnable(true);
		this.listView.setPullRefreshEnable(true);
		
		listView.setOnItemClickListener(new HongBaoReceiveItemClickListener(this));
		
		this.listView.setListViewListener(this);
		return this.rootView;
	}

	/**
	 * Requires the context to be an ActivityMyHongBaoZ, or the cast throws; each call builds a new
	 * response object.
	 */
	@Override
	public final void loadData() {
		((ActivityMyHongBaoZ) this.context).showProgressDialog(getResources().getString(
				R.string.loading));
		ActivityRedPacketRequest request = new ActivityRedPacketRequest(
				this.page);
		RedPacketListResponse response = new RedPacketListResponse();
		RequestSender.getActivityRedPackets(this.context, request, response, this.callback);
	}

	@Override
	public final void onRefresh() {
		this.listView.stopRefresh();
		this.listView.stopLoadMore();
		this.listView.setRefreshTime(CommonUtils.getRedPacketRefreshTime(this.context));

		// Rows are cleared and the adapter notified before reloading, so old entries are not shown
		// twice once page 1 is appended again.
		if (this.records != null) {
			this.records.clear();
			if (this.adapter != null) {
				this.adapter.notifyDataSetChanged();
			}
		}
		this.page = 1;
		loadData();
		// Saved after the label above was set, so the list shows the previous refresh time rather
		// than this one.
		CommonUtils.saveRedPacketRefreshTime(this.context);
	}

	@Override
	public final void onLoadMore() {
		loadData();
		this.listView.stopRefresh();
		this.listView.stopLoadMore();
	}

	DownloadCallback callback = new HongBaoReceiveCallback(this);

	final Handler handler = new HongBaoReceiveHandler(this);

}
