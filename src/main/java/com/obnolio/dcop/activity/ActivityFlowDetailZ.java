/*
 * Shows a paged, pull-to-refresh list of bill records in an XListView, with two tabs choosing the
 * record type. loadPage sends a GetMyBillRequest for page pageNo. handleResult receives each page
 * as a Message, appends non-empty pages to items, advances pageNo and decides whether more can
 * load. onRefresh and the tab clicks clear items and reset pageNo to 1 before loading again.
 * pageNo, items and adapter are therefore state shared by all these methods.
 */
package com.obnolio.dcop.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.obnolio.dcop.R;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.model.UserInfo;
import com.obnolio.dcop.request.api.GetMyBillRequest;
import com.obnolio.dcop.response.BillListResponse;
import com.obnolio.dcop.util.LoadingHelper;
import com.obnolio.dcop.view.BillListListener;
import com.obnolio.dcop.view.XListView;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 流量详情列表展示
 * 
 */
public class ActivityFlowDetailZ extends Activity implements View.OnClickListener,
		BillListListener {
	private ImageView backButton;
	private FlowDetailAdapter adapter;
	private Context context;
	private XListView listView;
	/**
	 * Only handleResult advances this, and only after a non-empty page; onRefresh resets it to 1.
	 */
	private int pageNo = 1;// 页码
	LoadingHelper loadingHelper;

	private Button allTab;
	private Button localTab;

	private final int allFlowType = 111;
	private final int localFlowType = 211;
	/**
	 * Passed as the type argument of GetMyBillRequest; the tabs set it to 0 for all records or 1
	 * for local ones.
	 */
	int flowType = 0;

	/**
	 * Sent with each request and also the threshold in handleResult: a page of at least this many
	 * results keeps loading more enabled.
	 */
	private int pageSize = 20;// 每页大小

	/**
	 * Read from the extras: 0 hides the local tab and fixes the all tab as selected, 1 lets
	 * updateTabs restyle both tabs.
	 */
	private int hasLocalAccount;

	List<UserInfo> items;
	Handler handler = new FlowDetailHandler(this);
	private DownloadCallback callback;

	/**
	 * callback is built in the constructor, so it already exists when onCreate calls loadPage.
	 */
	public ActivityFlowDetailZ() {
		callback = new FlowDetailCallback(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_billhistory);
		context = this;
		backButton = (ImageView) findViewById(R.id.back);
		allTab = (Button) findViewById(R.id.all);
		localTab = (Button) findViewById(R.id.local);
		listView = (XListView) findViewById(R.id.billList);
		loadingHelper = new LoadingHelper(context);
		// items must be non-null here because onRefresh calls items.clear() without a null check.
		if (items == null) {
			items = new ArrayList<UserInfo>();
		}
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			hasLocalAccount = bundle.getInt("haslocalaccount");
			if (hasLocalAccount == 0) { // 没有本地接入
				localTab.setVisibility(View.GONE);
				allTab.setBackgroundResource(R.drawable.activity_mybill_bg);
				allTab.setClickable(false);
				allTab.setEnabled(false);
				allTab.setTextSize(20);
			}
		}
		// The first load uses flowType 0 and pageNo 1.
		loadPage(flowType);
		listView.setPullLoadEnable(true);
		listView.setListViewListener(this);
		listView.setOnItemClickListener(new FlowDetailItemClickListener(this));
		backButton.setOnClickListener(this);
		allTab.setOnClickListener(this);
		localTab.setOnClickListener(this);
	}

	/**
	 * 查询话费
	 */
	private void loadPage(int type) {
		loadingHelper.show();
		GetMyBillRequest request = new GetMyBillRequest(pageNo, pageSize, type);
		RequestSender.sendBillList(this, request, new BillListResponse(),
				callback);
	}

	/**
	 * With pageSize 20, a page of 20 is appended, pageNo goes from 1 to 2 and stopLoadMore keeps
	 * paging open. A page of 7 is appended but falls through to showNoMoreData. A null or empty
	 * page only shows no more data and leaves pageNo unchanged.
	 */
	protected final void handleResult(Message message) {
		List<UserInfo> result = (List<UserInfo>) message.obj;
		if (result != null && result.size() > 0) {
			if (items == null) {
				items = new ArrayList<UserInfo>();
			}
			items.addAll(result);
			pageNo++;
			// The adapter is created once, on the first non-empty page, over the shared items
			// list, so later pages only need notifyDataSetChanged.
			if (adapter == null) {
				adapter = new FlowDetailAdapter(this, this, items);
				listView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
			if (result.size() >= pageSize) {
				listView.stopLoadMore();
				return;
			}
		}
		listView.showNoMoreData();
	}

	@Override
	public void onRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(CommonUtils.getBillRefreshTime(context));

		// The adapter shares items, so clearing and notifying empties the visible list before the
		// first page is fetched again.
		items.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		pageNo = 1;
		loadPage(flowType);
		// Saved after the request is sent, so the time shown above is the one stored by the
		// previous refresh.
		CommonUtils.saveBillRefreshTime(context);
	}

	@Override
	public void onLoadMore() {
		loadPage(flowType);
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.all:
			// flowType is set before onRefresh so the reload requests the newly chosen type.
			flowType = 0;
			onRefresh();
			updateTabs();
			break;
		case R.id.local:
			flowType = 1;
			onRefresh();
			updateTabs();
			break;
		}
	}

	/**
	 * Restyles only when hasLocalAccount is 1: the selected tab gets the filled background and
	 * white text, the other the "_null" background and billtype color.
	 */
	private void updateTabs() {
		if (1 == hasLocalAccount) {
			if (flowType == 1) {
				localTab.setBackgroundResource(R.drawable.bill_left);
				localTab.setTextColor(context.getResources().getColor(
						R.color.white));
				allTab.setBackgroundResource(R.drawable.bill_right_null);
				allTab.setTextColor(context.getResources().getColor(
						R.color.billtype));
			} else {
				allTab.setBackgroundResource(R.drawable.bill_right);
				allTab.setTextColor(context.getResources().getColor(
						R.color.white));
				localTab.setBackgroundResource(R.drawable.bill_left_null);
				localTab.setTextColor(context.getResources().getColor(
						R.color.billtype));
			}
		}
	}
}
