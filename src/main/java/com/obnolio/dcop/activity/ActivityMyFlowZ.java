/*
 * Shows the user's flow balance banner and a paged, filterable list of flow packages, with a
 * drop-down grid of filter types. initData sends three requests through RequestSender: the
 * balance, the list of filter conditions and the first list page, and each reply comes back
 * through its own DownloadCallback. onFlowLoaded appends each list page and updates the paging
 * state, and onLoadMore fetches again only when the last page was full. Picking a filter type or
 * pulling to refresh clears the list and reloads from pageIndex 1 with the current filterType.
 */
package com.obnolio.dcop.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a.a.a_2;
import com.a.a.b.a.c_2;
import com.obnolio.dcop.R;
import com.obnolio.dcop.model.Attachment;
import com.obnolio.dcop.model.NamedCount;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.request.api.AvailableFlowInfoRequest;
import com.obnolio.dcop.request.api.FlowAndRedPacketsRequest;
import com.obnolio.dcop.request.api.QueryTypeRequest;
import com.obnolio.dcop.response.ConditionListResponse;
import com.obnolio.dcop.response.FlowDetailResponse;
import com.obnolio.dcop.response.FlowStatusResponse;
import com.obnolio.dcop.util.LoadingHelper;
import com.obnolio.dcop.view.BillListListener;
import com.obnolio.dcop.view.XListView;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.utils.AppLogger;
import com.obnolio.framework.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityMyFlowZ extends MyBaseActivityZ implements
		AdapterView.OnItemClickListener, BillListListener {

	static AppLogger appHelper = AppLogger.getInstance();
	// 流量账户余额
	@c_2(a = R.id.flow_total)
	TextView totalText;
	@c_2(a = R.id.flow_unit)
	TextView unitText;
	// 列表
	@c_2(a = R.id.list)
	private XListView listView;
	@c_2(a = R.id.type)
	private LinearLayout filterButton;
	private PopupWindow popupWindow;
	private GridView gridView;
	@c_2(a = R.id.title)
	TextView headerText;
	@c_2(a = R.id.filter_bar)
	private RelativeLayout filterBar;
	@c_2(a = R.id.banner_layout)
	private RelativeLayout bannerLayout;
	LoadingHelper flowLoader;

	long lastRefreshTime;
	long lastLoadTime;
	long lastUpdateTime;
	int hasLocalAccount = 0;

	private FlowPackageAdapter listAdapter;
	private FlowRecordAdapter filterAdapter;
	/**
	 * Holds every item loaded so far across pages; it is created in initData, and reloadFlow
	 * clears it without a null check.
	 */
	private List<Attachment> flowItems;
	private List<NamedCount> filterItems;

	private final int requestTimeout = 300;
	private final int requestCodeFlow = 111;
	private final int requestCodeBill = 112;
	private final int requestCodeFilter = 211;
	private final int requestCodeType = 212;
	/**
	 * Starts at 1 and is sent with each list request; onFlowLoaded advances it by the number of
	 * items received, so a full first page of 20 moves it to 21.
	 */
	private int pageIndex = 1;
	private int filterType = 0;
	/**
	 * Size of the most recent non-empty page; onLoadMore compares it with pageSize to decide
	 * whether another page may exist.
	 */
	private int lastPageCount = 0;
	private int pageSize = 20;// 每页20条数据

	/**
	 * Each callback goes with one request: this one with the flow list in loadFlowPage,
	 * billCallback with the condition list and flowCallback with the balance.
	 */
	private DownloadCallback filterCallback = new FlowPackageCallback(this);

	private DownloadCallback billCallback = new FlowRecordCallback(this);

	private DownloadCallback flowCallback = new FlowBalanceCallback(this);

	Handler handler = new FlowHandler(this);

	@Override
	public final View createContentView() {
		View view = inflater.inflate(R.layout.activity_myflowlist_zte, null);
		this.setContentView(view);

		a_2.a(this, view);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);

		// ------算RelativeLayout的高度 图片要填充满 宽度算出来高度自适应 宽度却不能自适应--------

		// 获得原图片的宽高
		Bitmap bm = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.flow_title_image);

		// The bitmap is decoded only to read its size, so the banner can keep the image's aspect
		// ratio at full screen width.
		int width = bm.getWidth();
		int height = bm.getHeight();

		// 获取屏幕对象
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);

		// 获取屏幕的宽高
		int w_screen = dm.widthPixels;

		// 按比例计算缩放后的图片高度，g格式为 ：h/w:Wn/Hn
		int h_screen = w_screen * height / width;

		// 获取见RelativeLayout对象
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bannerLayout.getLayoutParams();

		// 设置属性
		lp.width = w_screen;
		// The height scales with the screen width: an image of 720 by 300 on a 1080-pixel-wide
		// screen gives 1080 * 300 / 720 = 450, and multiplying before dividing keeps integer
		// precision; the cast above requires the banner's parent to be a LinearLayout.
		lp.height = h_screen;
		bannerLayout.setLayoutParams(lp);

		// Builds the filter popup so that gridView exists; onFilterLoaded skips the adapter while
		// gridView is null.
		initPopupWindow();
		flowLoader = new LoadingHelper(context);
		return view;
	}

	@Override
	public final void initData() {
		if (flowItems == null)
			flowItems = new ArrayList<Attachment>();
		// 请求套餐余额
		FlowAndRedPacketsRequest requestFlow = new FlowAndRedPacketsRequest();
		FlowStatusResponse responseFlow = new FlowStatusResponse();
		RequestSender.requestFlowStatus(this.context, requestFlow, responseFlow,
				flowCallback);
		// 请求类型列表
		QueryTypeRequest requestBill = new QueryTypeRequest();
		ConditionListResponse responseBill = new ConditionListResponse();
		RequestSender.requestConditionList(this.context, requestBill, responseBill,
				billCallback);
		this.setTitleAndRightText("我的流量", "账单");
		// 请求我的流量列表
		loadFlowPage();
	}

	private void loadFlowPage() {
		flowLoader.show();
		// The request carries the current filterType, pageSize and pageIndex, so callers set these
		// first, as reloadFlow does with pageIndex.
		AvailableFlowInfoRequest requestFilter = new AvailableFlowInfoRequest(
				filterType, pageSize, pageIndex);

		FlowDetailResponse responseFilter = new FlowDetailResponse();
		// 请求流量列表
		RequestSender.requestAvailableFlowInfo(this.context, requestFilter,
				responseFilter, filterCallback);
	}

	@Override
	public final void bindListeners() {
		listView.setListViewListener(this);
		filterButton.setOnClickListener(this);
	}

	protected final void onFlowLoaded(Message msg) {
		@SuppressWarnings("unchecked")
		List<Attachment> lst = (List<Attachment>) msg.obj;
		// A null or empty page ends loading; a short page does too, for example 7 items with
		// pageSize 20 calls showNoMoreData.
		if (lst != null && lst.size() > 0) {
			if (flowItems == null) {
				flowItems = new ArrayList<Attachment>();
			}
			flowItems.addAll(lst);
			pageIndex += lst.size();
			lastPageCount = lst.size();
			if (lst.size() >= pageSize)
				listView.stopLoadMore();
			else
				listView.showNoMoreData();
		} else {
			listView.showNoMoreData();
		}

		// The adapter is created once over flowItems itself, so later appends only need
		// notifyDataSetChanged.
		if (listAdapter == null) {
			listAdapter = new FlowPackageAdapter(this, context, flowItems);
			listView.setAdapter(listAdapter);
		} else {
			listAdapter.notifyDataSetChanged();
		}
	}

	@SuppressWarnings("unchecked")
	protected final void onFilterLoaded(Message msg) {
		// Replaces the filter list with the reply; the grid adapter is created only once, and only
		// when gridView exists.
		filterItems = (List<NamedCount>) msg.obj;
		if (gridView != null) {
			if (filterAdapter == null) {
				filterAdapter = new FlowRecordAdapter(this, this, filterItems);
				gridView.setAdapter(filterAdapter);
			} else {
				filterAdapter.notifyDataSetChanged();
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void initPopupWindow() {

		View inflate = View.inflate(this, R.layout.flow_type_popupwindow, null);
		// The width follows the filter bar's layout width, -2 is WRAP_CONTENT for the height, and
		// the final true makes the popup focusable.
		popupWindow = new PopupWindow(inflate, filterBar.getLayoutParams().width, -2,true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setTouchable(true);
		gridView = (GridView) inflate
				.findViewById(R.id.gv_actstach_popupwindow);
		gridView.setOnItemClickListener(this);

		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
	}

	@Override
	public final void onRefresh() {
		// The previously saved time is shown before the current time is saved, so the header tells
		// when the last refresh happened.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(CommonUtils.getBillRefreshTime(context));
		reloadFlow();
		CommonUtils.saveBillRefreshTime(context);
	}

	private void reloadFlow() {
		// A reload starts over from the first item with an empty list; the adapter is notified
		// of the cleared list at once and again when the new page arrives.
		flowItems.clear();
		if (listAdapter != null)
			listAdapter.notifyDataSetChanged();
		pageIndex = 1;
		loadFlowPage();
	}

	@Override
	public final void onLoadMore() {
		// Another page is requested only when the previous one was full; otherwise the list is
		// marked as having no more data.
		if (lastPageCount == pageSize) {
			loadFlowPage();
			listView.stopRefresh();
			listView.stopLoadMore();
		} else {
			listView.showNoMoreData();
			return;
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.usage_flow:
			// 流量使用明细
			Bundle bundle = new Bundle();
			// Passes hasLocalAccount to the detail screen under the key "haslocalaccount".
			bundle.putInt("haslocalaccount", hasLocalAccount);
			this.openActivity(ActivityFlowDetailZ.class, bundle);
			break;
		// Shows the filter popup below the filter bar, building it first if it does not exist yet.
		case R.id.type:
			if (popupWindow != null) {
				popupWindow.showAsDropDown(filterBar);

				return;
			} else {
				initPopupWindow();
				popupWindow.showAsDropDown(filterBar);

			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {

		// The chosen item's count becomes the filter type for list requests; the popup closes and
		// the list restarts from the first page.
		filterType = filterItems.get(position).getCount();
		popupWindow.dismiss();
		reloadFlow();
	}
}
