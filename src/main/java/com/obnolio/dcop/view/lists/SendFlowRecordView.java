/*
 * Shows Message2 records page by page in a pull-to-refresh XListView inside
 * ActivityPresentRecordZ, with no item click listener set. createView must run before any data
 * arrives, because the handler uses listView. loadData requests the current page, and callback
 * forwards the result to handler, which appends rows and advances page. onRefresh clears the rows,
 * restarts at page 1 and stores its time in a session value.
 */
package com.obnolio.dcop.view.lists;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.obnolio.dcop.R;
import com.obnolio.dcop.activity.ActivityPresentRecordZ;
import com.obnolio.dcop.adapter.BillListAdapter;
import com.obnolio.dcop.model.Message2;
import com.obnolio.dcop.request.api.GetDonatedInfoRequest;
import com.obnolio.dcop.response.DonateInfoList;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.view.BillListListener;
import com.obnolio.dcop.view.XListView;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class SendFlowRecordView extends BaseRecordView implements
		BillListListener {

	@Override
	public final View createView() {
		View view = inflater.inflate(R.layout.personallayout, null);
		this.listView = (XListView) view.findViewById(R.id.listView);
		this.listView.setPullLoadEnable(true);
		this.listView.setPullRefreshEnable(true);
		this.listView.setListViewListener(this);
		return view;
	}
	/**
	 * 共享流量记录数据
	 */
	List<Message2> records = null;
	private final int loadedWhat = 12;

	private final int errorWhat = 123;

	public SendFlowRecordView(Context context) {
		super(context);
	}

	/**
	 * Next page to request; onRefresh resets it to 1.
	 */
	int page = 1;
	XListView listView;
	BillListAdapter adapter;

	@Override
	public final void loadData() {
		((ActivityPresentRecordZ) context).showProgressDialog(getResources().getString(
				R.string.loading));
		// Differs from PresentRecordView's request only in the first argument, which is 1 here.
		GetDonatedInfoRequest request = new GetDonatedInfoRequest(1, "",
				this.page);
		DonateInfoList response = new DonateInfoList();
		RequestSender.getDonatedInfo(context, request, response, callback);
	}

	@Override
	public final void onRefresh() {
		this.listView.stopRefresh();
		this.listView.stopLoadMore();

		// The previous refresh time from the session; the current time is used when none was
		// saved.
		String d = CommonUtils.getSessionValue(this.context,
				"hassendflow_lasttime");
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String label = format.format(new Date());
		if (d == null) {
			d = label;
		}
		this.listView.setRefreshTime(d);

		if (this.records != null) {
			this.records.clear();
			if (this.adapter != null) {
				this.adapter.notifyDataSetChanged();
			}
		}
		this.page = 1;
		loadData();
		// Saved after loadData is issued, so it becomes the label that the next refresh shows.
		String newLastUpdateTimeString = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss").format(new Date());
		CommonUtils.saveSessionValue(this.context,
				"hassendflow_lasttime", newLastUpdateTimeString);
	}

	@Override
	public final void onLoadMore() {
		// The indicators stop right after the request is sent; the handler stops load-more again
		// when rows arrive.
		loadData();
		this.listView.stopRefresh();
		this.listView.stopLoadMore();
	}

	DownloadCallback callback = new SendFlowCallback(this);

	final Handler handler = new SendFlowHandler(this);
}
