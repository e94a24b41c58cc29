/*
 * Shows who grabbed a given red packet, using the packet id, type and amount passed in the
 * launching intent's extras. initData fills the amount and type labels, then loadRedpackets sends
 * a paged owner request for packetId and pageIndex, and its result goes to requestCallback. The
 * list view's pull gestures come back through onRefresh and onLoadMore. onRefresh empties items
 * and resets pageIndex to 1 before reloading.
 */
package com.obnolio.dcop.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.a.a.a_2;
import com.a.a.b.a.c_2;
import com.obnolio.dcop.R;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.request.api.GetRedPacketOwnerRequest;
import com.obnolio.dcop.response.OwnerListResponse;
import com.obnolio.dcop.model.MemberInfo;
import com.obnolio.dcop.util.StringUtil;
import com.obnolio.dcop.view.BillListListener;
import com.obnolio.dcop.view.XListView;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ActivityRedpacketOwnerZ extends MyBaseActivityZ implements BillListListener {
	RedpacketListAdapter adapter;
	List<MemberInfo> items;

	@c_2(a = R.id.listView)
	XListView listView;
	@c_2(a = R.id.typeText)
	private TextView typeText;
	@c_2(a = R.id.amountText)
	private TextView amountText;

	private int packetType;

	private int packetId;

	/**
	 * Page number sent with each owner request; starts at 1, and onRefresh sets it back to 1.
	 */
	int pageIndex = 1;
	private final int REQUEST_CHOOSE_FILE = 123;

	@Override
	public final View createContentView() {
		View view = layoutInflater.inflate(
				R.layout.activity_redpack_owner_list, null);
		setContentView(view);
		a_2.a(this, view);
		// Turns on both pull gestures and routes them to this activity's onRefresh and onLoadMore.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setListViewListener(this);
		return view;
	}

	@Override
	public final void initData() {
		setTitle("被谁抢了");
		// The launching intent must carry extras; if it has none, params is null and the next line
		// throws.
		Bundle params = this.getIntent().getExtras();
		packetId = params.getInt("hongbao_pid");
		packetType = params.getInt("hongbao_type");
		long amount = params.getLong("hongbao_account");
		amountText.setText(CommonUtils.formatSize(amount));
		String title;
		// Only type 1 gets the normal-packet label; any other value, including the 0 that getInt
		// returns for a missing key, gets the lucky-draw label.
		if (packetType == 1) {
			// 普通红包
			title = "普通红包";
		} else {
			title = "拼手气红包";
		}
		typeText.setText(title);
		loadRedpackets();
	}

	private void loadRedpackets() {
		// The progress indicator is shown before the request is sent to requestCallback.
		showProgress(null);
		GetRedPacketOwnerRequest request = new GetRedPacketOwnerRequest(packetId, pageIndex);
		OwnerListResponse rsp = new OwnerListResponse();
		RequestSender.requestOwners(context, request, rsp, requestCallback);

	}

	@Override
	public final void bindListeners() {

	}

	@Override
	public final void onRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String newTime = fmt.format(new java.util.Date());
		String lastTime = CommonUtils.getSessionValue(context,
				"lastRefresh_time_redpack_owner");
		// The header shows the time saved by the previous refresh if there is one, otherwise the
		// current time; the current time is saved at the end, so the next refresh displays this
		// one's time.
		if (!StringUtil.isBlank(lastTime)) {
			newTime = lastTime;
		}
		listView.setRefreshTime(newTime);

		// Clearing items and resetting to page 1 before the reload makes the new result replace
		// the list instead of adding to it.
		items.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		pageIndex = 1;
		loadRedpackets();

		SimpleDateFormat fmt1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String newTime1 = fmt1.format(new java.util.Date());
		CommonUtils.saveSessionValue(context,
				"lastRefresh_time_redpack_owner", newTime1);

	}

	@Override
	public final void onLoadMore() {
		// Re-runs initData, which reads the extras again, redraws the labels and requests the
		// current pageIndex.
		initData();

		listView.stopRefresh();
		listView.stopLoadMore();
	}

	private DownloadCallback requestCallback = new RedpacketListCallback(this);

	Handler handler = new RedpacketListHandler(this);

}
