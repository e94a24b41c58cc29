/*
 * Shows Message2 records page by page in a pull-to-refresh XListView inside
 * ActivityPresentRecordZ. createView must run before any data arrives, because the handler uses
 * the listView it sets. loadData requests the current page with callback, which passes the result
 * to handler. The handler appends rows, advances page and builds a BillListAdapter wired to
 * clickListener. onRefresh clears the rows, restarts at page 1 and records its time in a session
 * value.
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

/**
 * 共享流量记录页面
 */
public final class PresentRecordView extends BaseRecordView implements
		BillListListener {

	/**
	 * 数据成功handler
	 */
	private final int successWhat = 12;

	/**
	 * 数据失败handler
	 */
	private final int errorWhat = 123;

	/**
	 * 共享流量记录数据
	 */
	List<Message2> records = null;

	/**
	 * 界面listView
	 */
	XListView listView;

	/**
	 * Null until the first non-empty batch; the handler builds it once and only notifies it
	 * afterwards.
	 */
	BillListAdapter adapter;

    /**
     * 当前页码
     */
    int page = 1;
	
	public PresentRecordView(Context context) {
		super(context);
	}

	@Override
	public final View createView() {
		View view = this.inflater.inflate(R.layout.personallayout, null);
		this.listView = (XListView) view.findViewById(R.id.listView);
		this.listView.setPullLoadEnable(true);
		this.listView.setPullRefreshEnable(true);
		this.listView.setOnItemClickListener(new PresentRecordItemClickListener(
				this));
		this.listView.setListViewListener(this);
		return view;
	}

	@Override
	public final void loadData() {
		((ActivityPresentRecordZ) this.context).showProgressDialog(getResources().getString(
				R.string.loading));
		// The same request that SendFlowRecordView sends, except for the first argument: 2 here
		// and 1 there.
		GetDonatedInfoRequest request = new GetDonatedInfoRequest(2, "",
				this.page);
		DonateInfoList response = new DonateInfoList();
		RequestSender.getDonatedInfo(this.context, request, response, this.callback);
	}

	@Override
	public final void onRefresh() {
		this.listView.stopRefresh();
		this.listView.stopLoadMore();

		// The session value holds the previous refresh time; when none is stored yet, the label
		// falls back to the current time.
		String d = CommonUtils.getSessionValue(this.context,
				"present2me_lasttime");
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
		// Written after loadData is issued, so the next refresh shows this moment as its last
		// time.
		String newLastUpdateTimeString = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss").format(new Date());
		CommonUtils.saveSessionValue(this.context,
				"present2me_lasttime", newLastUpdateTimeString);
	}

	@Override
	public final void onLoadMore() {
		// The indicators stop right after the request is sent; the handler stops load-more again
		// when data arrive.
		loadData();
		this.listView.stopRefresh();
		this.listView.stopLoadMore();
	}

	DownloadCallback callback = new PresentRecordCallback(this);

	final Handler handler = new PresentRecordHandler(this);
	
	/**
	 * Stays null here; the item click listener only reads it.
	 */
	ItemSelectListener selectionListener = null;
	
	PresentRecordClickListener clickListener = new PresentRecordClickListener(this);
}
